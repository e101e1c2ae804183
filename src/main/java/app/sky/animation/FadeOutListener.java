package app.sky.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.sky.animation.drawable.OverlayDrawable;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class FadeOutListener extends AnimatorListenerAdapter {
    public final StarFadeOutRunnable owner;

    public FadeOutListener(StarFadeOutRunnable runnable) {
        super();
        this.owner = runnable;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        OverlayDrawable drawable = SkyTimeBackgroundView.getOverlayDrawable(this.owner.view);
        if(drawable.running) {
            drawable.running = false;
            drawable.unscheduleSelf(drawable);
        }
    }
}
