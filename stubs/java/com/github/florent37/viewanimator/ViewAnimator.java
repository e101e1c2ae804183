package com.github.florent37.viewanimator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViewAnimator library (not served), over ObjectAnimator: animate(view) starts
 * describing a view's animation (an AnimationBuilder), whose properties run together with this
 * animator's duration, repeat count and repeat mode; start() starts it.
 */
public class ViewAnimator {
    /** Duration in ms. */
    public long duration = 3000L;
    /** Repeat count; ValueAnimator.INFINITE repeats without end. */
    public int repeatCount = 0;
    /** Repeat mode: ValueAnimator.RESTART or REVERSE. */
    public int repeatMode = ValueAnimator.RESTART;
    public long startDelay;
    public final List<AnimationBuilder> animationList = new ArrayList<>();

    public static AnimationBuilder animate(View view) {
        ViewAnimator animator = new ViewAnimator();
        AnimationBuilder builder = new AnimationBuilder(animator, view);
        animator.animationList.add(builder);
        return builder;
    }

    /**
     * Builds and starts the animation, after the start delay.
     */
    public ViewAnimator start() {
        for (AnimationBuilder builder : animationList) {
            for (ObjectAnimator animator : builder.animatorList) {
                animator.setDuration(duration);
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                animator.setStartDelay(startDelay);
                animator.start();
            }
        }
        return this;
    }
}
