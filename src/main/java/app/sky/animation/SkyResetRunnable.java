package app.sky.animation;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class SkyResetRunnable implements Runnable {
    public final SkyMoveAnimatorListener owner;

    public SkyResetRunnable(SkyMoveAnimatorListener listener) {
        super();
        this.owner = listener;
    }

    /**
     * Clears the exit flag first, so moves on the restarted path are not sent off-screen again.
     */
    public void run() {
        SkyTimeBackgroundView.setExitRequested(this.owner.view, false);
        SkyTimeBackgroundView.restartPath(this.owner.view);
    }
}
