package c.i.a.a;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViewAnimator library (not served), under the short names the app calls, over
 * ObjectAnimator: d_2.a(view) starts describing a view's animation (an a_2), whose properties run
 * together with this animator's duration b, repeat count e and repeat mode f; a() starts it.
 */
public class d_2 {
    /** Duration in ms. */
    public long b = 3000L;
    /** Repeat count; -1 repeats without end. */
    public int e = 0;
    /** Repeat mode: 1 restarts, 2 reverses. */
    public int f = 1;
    public long startDelay;
    public final List<a_2> builders = new ArrayList<>();

    public static a_2 a(View view) {
        d_2 animator = new d_2();
        a_2 builder = new a_2(animator, view);
        animator.builders.add(builder);
        return builder;
    }

    /**
     * Builds and starts the animation, after the start delay.
     */
    public d_2 a() {
        for (a_2 builder : builders) {
            for (ObjectAnimator animator : builder.animators) {
                animator.setDuration(b);
                animator.setRepeatCount(e);
                animator.setRepeatMode(f);
                animator.setStartDelay(startDelay);
                animator.start();
            }
        }
        return this;
    }
}
