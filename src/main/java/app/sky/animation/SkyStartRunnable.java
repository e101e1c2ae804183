package app.sky.animation;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

public class SkyStartRunnable implements Runnable {
    public final SkyMoveAnimatorListener owner;

    public SkyStartRunnable(SkyMoveAnimatorListener listener) {
        super();
        this.owner = listener;
    }

    /**
     * Posted, so the animator starts only after its own end callback has returned.
     */
    @Override
    public void run() {
        SkyTimeBackgroundView.getMoveAnimator(this.owner.view).start();
    }
}
