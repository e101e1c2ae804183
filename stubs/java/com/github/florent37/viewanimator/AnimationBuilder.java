package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViewAnimator library's AnimationBuilder (not served): the property values of
 * one view; viewAnimator is the animator that runs them.
 */
public class AnimationBuilder {
    public final ViewAnimator viewAnimator;
    public final View view;
    public final List<ObjectAnimator> animatorList = new ArrayList<>();

    public AnimationBuilder(ViewAnimator animator, View view) {
        this.viewAnimator = animator;
        this.view = view;
    }

    /**
     * Animates the view property (such as "alpha" or "scaleX") through the values.
     */
    public AnimationBuilder property(String property, float... values) {
        animatorList.add(ObjectAnimator.ofFloat(view, property, values));
        return this;
    }

    /**
     * Start delay in ms.
     */
    public AnimationBuilder startDelay(long delay) {
        viewAnimator.startDelay = delay;
        return this;
    }

    public ViewAnimator getViewAnimator() {
        return viewAnimator;
    }
}
