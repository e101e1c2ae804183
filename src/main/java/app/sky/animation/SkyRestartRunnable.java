package app.sky.animation;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class SkyRestartRunnable implements Runnable {
    public final SkyMoveAnimatorListener owner;

    public SkyRestartRunnable(SkyMoveAnimatorListener listener) {
        super();
        this.owner = listener;
    }

    /**
     * Posted, so the move animator restarts outside its own onAnimationEnd.
     */
    public void run() {
        SkyTimeBackgroundView.getMoveAnimator(this.owner.view).start();
    }
}
