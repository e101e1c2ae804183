package app.sky.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

/**
 * Each time the move ends, it sets up the next move one path point further and posts a restart
 * through the handler.
 */
public class SkyMoveAnimatorListener extends AnimatorListenerAdapter {
    public final SkyTimeBackgroundView view;

    public SkyMoveAnimatorListener(SkyTimeBackgroundView backgroundView) {
        super();
        this.view = backgroundView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 500 is the sentinel for "final or exit move done". Any index of 500 or more resets the
        // index and restarts the path.
        if (this.view.pathIndex >= 500) {
            this.view.pathIndex = 0;
            SkyTimeBackgroundView.getAnimationHandler(this.view).post(new SkyResetRunnable(this));
            return;
        }

        // At the last point the time of day cycles AFTERNOON, EARLY_NIGHT, NIGHT, then AFTERNOON
        // again. Any other value is left as it is.
        if (this.view.pathIndex >= SkyTimeBackgroundView.getPathPoints(this.view).size() - 1) {
            if (SkyTimeBackgroundView.getTimeOfDay(this.view) == SkyTimeBackgroundView.TimeOfDay.AFTERNOON) {
                this.view.setTimeOfDay(SkyTimeBackgroundView.TimeOfDay.EARLY_NIGHT);
            }
            else if(SkyTimeBackgroundView.getTimeOfDay(this.view) == SkyTimeBackgroundView.TimeOfDay.EARLY_NIGHT) {
                this.view.setTimeOfDay(SkyTimeBackgroundView.TimeOfDay.NIGHT);
            }
            else if(SkyTimeBackgroundView.getTimeOfDay(this.view) == SkyTimeBackgroundView.TimeOfDay.NIGHT) {
                this.view.setTimeOfDay(SkyTimeBackgroundView.TimeOfDay.AFTERNOON);
            }

            // The final move heads to point 120, shifted by -200 x and +200 y, over 2 s. get(120)
            // needs the path to have more than 120 points.
            ObjectAnimator moveX = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getSkyBodyView(this.view), "translationX", new float[]{SkyTimeBackgroundView.getSkyBodyView(this.view).getX(), SkyTimeBackgroundView.getPathPoints(this.view).get(120).x - 200f});
            ObjectAnimator moveY = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getSkyBodyView(this.view), "translationY", new float[]{SkyTimeBackgroundView.getSkyBodyView(this.view).getY(), SkyTimeBackgroundView.getPathPoints(this.view).get(120).y + 200f});

            SkyTimeBackgroundView.getMoveAnimator(this.view).playTogether(new Animator[]{moveX, moveY});
            SkyTimeBackgroundView.getMoveAnimator(this.view).setDuration(2000L);
            SkyTimeBackgroundView.getAnimationHandler(this.view).post(new SkyStartRunnable(this));
            this.view.pathIndex = 500;
            return;
        }

        ObjectAnimator moveY;
        ObjectAnimator moveX;
        // On exit the body keeps the current point's x and drops to 300px below the view's bottom
        // in 1 s.
        if (SkyTimeBackgroundView.isExitRequested(this.view)) {
            moveX = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getSkyBodyView(this.view), "translationX", new float[]{SkyTimeBackgroundView.getSkyBodyView(this.view).getX(), SkyTimeBackgroundView.getPathPoints(this.view).get(this.view.pathIndex).x});
            moveY = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getSkyBodyView(this.view), "translationY", new float[]{(SkyTimeBackgroundView.getSkyBodyView(this.view).getY()), (this.view.getHeight() + 300)});
            SkyTimeBackgroundView.getMoveAnimator(this.view).setDuration(1000L);
            this.view.pathIndex = 500;
        }
        else {
            moveX = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getSkyBodyView(this.view), "translationX", new float[]{SkyTimeBackgroundView.getSkyBodyView(this.view).getX(), SkyTimeBackgroundView.getPathPoints(this.view).get(this.view.pathIndex).x});
            moveY = ObjectAnimator.ofFloat(SkyTimeBackgroundView.getSkyBodyView(this.view), "translationY", new float[]{(SkyTimeBackgroundView.getSkyBodyView(this.view).getY()), SkyTimeBackgroundView.getPathPoints(this.view).get(this.view.pathIndex).y});
        }

        SkyTimeBackgroundView.getMoveAnimator(this.view).playTogether(new Animator[]{moveX, moveY});

        // This runs after the sentinel is set, so an exit leaves pathIndex at 501, still 500 or
        // more.
        ++this.view.pathIndex;
        SkyTimeBackgroundView.getAnimationHandler(this.view).post(new SkyRestartRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        
    }

}
