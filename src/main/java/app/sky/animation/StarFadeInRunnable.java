package app.sky.animation;

import android.animation.ObjectAnimator;

import app.sky.animation.drawable.OverlayDrawable;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class StarFadeInRunnable implements Runnable {
    public final SkyTimeBackgroundView view;

    @Override  // java.lang.Runnable
    public void run() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getOverlayView(this.view), "alpha", new float[]{0f, 1f});
        animator.setDuration(2000L);
        animator.start();
        OverlayDrawable drawable = SkyTimeBackgroundView.getOverlayDrawable(this.view);
        if(!drawable.running) {
            drawable.running = true;
            drawable.startAnimation();
        }
    }

    public StarFadeInRunnable(SkyTimeBackgroundView backgroundView) {
        super();
        this.view = backgroundView;
    }
}
