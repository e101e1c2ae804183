package c.i.a.a;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViewAnimator library's animation builder (not served): the property values of
 * one view; field a is the animator (d_2) that runs them.
 */
public class a_2 {
    public final d_2 a;
    public final View view;
    public final List<ObjectAnimator> animators = new ArrayList<>();

    public a_2(d_2 animator, View view) {
        this.a = animator;
        this.view = view;
    }

    /**
     * Animates the view property (such as "alpha" or "scaleX") through the values.
     */
    public a_2 a(String property, float... values) {
        animators.add(ObjectAnimator.ofFloat(view, property, values));
        return this;
    }

    /**
     * Start delay in ms.
     */
    public a_2 a(long delay) {
        a.startDelay = delay;
        return this;
    }

    public d_2 b() {
        return a;
    }
}
