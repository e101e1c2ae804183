package app.sky.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * Cycles a view's background through drawableIds using TransitionDrawable. Each step posts the
 * next one to run when its fade ends.
 */
public class DrawableCrossFader {
    public final Context appContext;
    public Drawable currentDrawable;
    public int[] drawableIds;
    public final Handler handler;
    public Drawable nextDrawable;
    public final Random random;
    public boolean transitioning;
    public final View view;

    public DrawableCrossFader(View targetView, int[] ids) {
        super();
        this.transitioning = false;
        this.view = targetView;
        this.drawableIds = ids;
        this.random = new Random();
        this.handler = new Handler();
        this.appContext = targetView.getContext().getApplicationContext();
    }

    public final void crossFade(Drawable from, Drawable to, int duration) {
        this.currentDrawable = from;
        this.nextDrawable = to;
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{this.currentDrawable, this.nextDrawable});
        this.view.setBackground(transition);

        // With crossfade off, the first layer stays drawn while the second fades in over it.
        transition.setCrossFadeEnabled(false);
        transition.startTransition(duration);
        // The first call after startTransition runs one extra fixed-length fade, then starts cycling.
        if(this.transitioning) {
            this.transitioning = false;
            this.crossFade(this.currentDrawable, this.nextDrawable, 2000);
            this.handler.postDelayed(new TransitionRunnable(this), 2000);
        }
    }

    public final void crossFadeTo(int fromIndex, int toIndex, int duration) {
        // Wraps to 0; with 3 ids, a step from index 2 goes to 0. fromIndex is not checked.
        if(toIndex >= this.drawableIds.length) {
            toIndex = 0;
        }

        this.setDrawables(this.drawableIds, fromIndex, toIndex);
        this.currentDrawable = ContextCompat.getDrawable(this.appContext, this.drawableIds[fromIndex]);
        this.nextDrawable = ContextCompat.getDrawable(this.appContext, this.drawableIds[toIndex]);
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{this.currentDrawable, this.nextDrawable});
        this.view.setBackground(transition);

        transition.setCrossFadeEnabled(false);
        transition.startTransition(duration);
        // Steps run back to back with no end. Only startTransition clears the pending ones.
        this.handler.postDelayed(new IndexedTransitionRunnable(this, toIndex), duration);
    }

    /**
     * Both ends are inclusive: (2000, 4500) gives nextInt(2501) + 2000, that is 2000..4500. max <
     * min throws.
     */
    public final int randomInRange(int min, int max) {
        return this.random.nextInt(max - min + 1) + min;
    }

    public void setDrawables(int[] ids, int fromIndex, int toIndex) {
        this.drawableIds = ids;
        this.currentDrawable = ContextCompat.getDrawable(this.appContext, ids[fromIndex]);
        this.nextDrawable = ContextCompat.getDrawable(this.appContext, ids[toIndex]);
    }

    public void startTransition(int[] ids, Drawable from, Drawable to) {
        this.transitioning = true;
        // Drops pending steps of an earlier cycle so two cycles never drive one view. ids needs at
        // least two entries.
        this.handler.removeCallbacksAndMessages(null);
        this.setDrawables(ids, 0, 1);
        this.crossFade(from, to, this.randomInRange(2000, 4500));
    }
}
