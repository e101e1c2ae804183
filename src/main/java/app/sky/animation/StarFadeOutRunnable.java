/*
 * Fades the background view's overlay from fully opaque to fully transparent over two seconds when
 * run. It hands itself to a FadeOutListener attached to that animation.
 */
package app.sky.animation;

import android.animation.ObjectAnimator;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class StarFadeOutRunnable implements Runnable {
    public final SkyTimeBackgroundView view;

    public StarFadeOutRunnable(SkyTimeBackgroundView backgroundView) {
        super();
        this.view = backgroundView;
    }

    @Override  // java.lang.Runnable
    public void run() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getOverlayView(this.view), "alpha", new float[]{1f, 0f});
        animator.setDuration(2000L);
        animator.addListener(new FadeOutListener(this));
        animator.start();
    }
}
