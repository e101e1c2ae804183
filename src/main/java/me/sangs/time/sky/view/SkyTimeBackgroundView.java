package me.sangs.time.sky.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.andrelex.R;

import java.util.ArrayList;
import java.util.List;

import app.sky.animation.DrawableCrossFader;
import app.sky.animation.SkyImageUpdateRunnable;
import app.sky.animation.SkyMoveAnimatorListener;
import app.sky.animation.StarFadeInRunnable;
import app.sky.animation.StarFadeOutRunnable;
import app.sky.animation.drawable.OverlayDrawable;

/**
 * Sky background: the sky colour cross-fades with the time of day, stars twinkle at night, and
 * the sun or moon (the sky body) moves along an arc across the view, one path point per step of
 * the planet speed. At the end of the arc the time of day moves on and the path starts again.
 */
public class SkyTimeBackgroundView extends FrameLayout {
    /** Path length; point 120 is the top of the arc. */
    public static final int PATH_POINTS = 241;

    /** Two sky colours per time of day, in TimeOfDay order; the cross-fader cycles them. */
    public static final int[][] SKY_IDS = {
            {R.drawable.sky_afternoon_1, R.drawable.sky_afternoon_2},
            {R.drawable.sky_early_night_1, R.drawable.sky_early_night_2},
            {R.drawable.sky_night_1, R.drawable.sky_night_2}};

    public enum TimeOfDay {
        AFTERNOON, EARLY_NIGHT, NIGHT
    }

    public int pathIndex;
    public TimeOfDay timeOfDay = TimeOfDay.AFTERNOON;
    public String skyBodyType = "sun";
    public final View overlayView;
    public final OverlayDrawable overlayDrawable = new OverlayDrawable();
    public final ImageView skyBodyView;
    public final DrawableCrossFader crossFader;
    public final Handler animationHandler = new Handler(Looper.getMainLooper());
    public final List<PointF> pathPoints = new ArrayList<>();
    public final StepEndListener stepEndListener = new StepEndListener();
    public final SkyMoveAnimatorListener moveListener = new SkyMoveAnimatorListener(this);
    public AnimatorSet moveAnimator;
    public boolean exitRequested;
    public boolean moving;
    public boolean planetVisible;
    public boolean starVisible = true;
    public int planetPosition;
    public int planetSpeed = 50;

    public SkyTimeBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayView = new View(context);
        overlayView.setBackground(overlayDrawable);
        overlayView.setAlpha(0f);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Left and top stay 0: the moves animate the translation from getX() and getY().
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        skyBodyView = new ImageView(context);
        skyBodyView.setVisibility(INVISIBLE);
        addView(skyBodyView, new LayoutParams(size, size));
        crossFader = new DrawableCrossFader(this, SKY_IDS[0]);
    }

    /**
     * Sets the body (sun, red sun or moon), cross-fades the sky to the colours of that time and
     * fades the stars in at night or out in the afternoon. A change while the body moves sends it
     * off-screen first, then the path starts again.
     */
    public void setTimeOfDay(TimeOfDay time) {
        if (moving) {
            exitRequested = true;
        }
        Drawable from = ContextCompat.getDrawable(getContext(), SKY_IDS[timeOfDay.ordinal()][0]);
        timeOfDay = time;
        skyBodyType = time == TimeOfDay.AFTERNOON ? "sun" : time == TimeOfDay.EARLY_NIGHT ? "redSun" : "moon";
        post(new SkyImageUpdateRunnable(this));
        int[] ids = SKY_IDS[time.ordinal()];
        crossFader.startTransition(ids, from, ContextCompat.getDrawable(getContext(), ids[0]));
        if (time == TimeOfDay.AFTERNOON) {
            post(new StarFadeOutRunnable(this));
        } else if (starVisible) {
            post(new StarFadeInRunnable(this));
        }
    }

    /**
     * Joins the first stars with lines.
     */
    public void setStarLineVisibility(boolean visible) {
        overlayDrawable.starLines = visible;
        overlayDrawable.invalidateSelf();
    }

    /**
     * Path point the body starts from when it first moves.
     */
    public void setPlanetPosition(int index) {
        planetPosition = index;
    }

    /**
     * Shows the body and moves it along the path while the view is shown, or hides and stops it.
     */
    public void setPlanetVisibility(boolean visible) {
        planetVisible = visible;
        skyBodyView.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible) {
            startMoving();
        } else {
            stopMoving();
        }
    }

    /**
     * Milliseconds per path step.
     */
    public void setPlanetSpeed(int millis) {
        planetSpeed = millis;
    }

    /**
     * Fades the stars in (at night) or out.
     */
    public void setStarVisibility(boolean visible) {
        if (visible == starVisible) {
            return;
        }
        starVisible = visible;
        if (!visible) {
            post(new StarFadeOutRunnable(this));
        } else if (timeOfDay != TimeOfDay.AFTERNOON) {
            post(new StarFadeInRunnable(this));
        }
    }

    public void startMoving() {
        if (moving || !planetVisible || pathPoints.isEmpty() || !isShown()) {
            return;
        }
        moving = true;
        exitRequested = false;
        pathIndex = Math.max(0, Math.min(planetPosition, pathPoints.size() - 1));
        restartPath(this);
    }

    public void stopMoving() {
        moving = false;
        animationHandler.removeCallbacksAndMessages(null);
        if (moveAnimator != null) {
            moveAnimator.removeAllListeners();
            moveAnimator.cancel();
            moveAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pathPoints.clear();
        if (w <= 0 || h <= 0) {
            return;
        }
        int size = skyBodyView.getLayoutParams().width;
        for (int i = 0; i < PATH_POINTS; i++) {
            double t = (double) i / (PATH_POINTS - 1);
            pathPoints.add(new PointF((float) (t * (w + size) - size), (float) (h * 0.6 - Math.sin(Math.PI * t) * h * 0.5)));
        }
        startMoving();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also called from the View constructor, before the fields are set.
        if (crossFader == null) {
            return;
        }
        if (isShown()) {
            startMoving();
        } else {
            stopAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * Stops the body, the sky cycle and the stars; a hidden sky starts again with setTimeOfDay.
     */
    public void stopAnimations() {
        stopMoving();
        crossFader.handler.removeCallbacksAndMessages(null);
        overlayDrawable.running = false;
        overlayDrawable.unscheduleSelf(overlayDrawable);
    }

    public static View getOverlayView(SkyTimeBackgroundView view) {
        return view.overlayView;
    }

    public static OverlayDrawable getOverlayDrawable(SkyTimeBackgroundView view) {
        return view.overlayDrawable;
    }

    public static String getSkyBodyType(SkyTimeBackgroundView view) {
        return view.skyBodyType;
    }

    public static ImageView getSkyBodyView(SkyTimeBackgroundView view) {
        return view.skyBodyView;
    }

    public static Handler getAnimationHandler(SkyTimeBackgroundView view) {
        return view.animationHandler;
    }

    public static List<PointF> getPathPoints(SkyTimeBackgroundView view) {
        return view.pathPoints;
    }

    public static TimeOfDay getTimeOfDay(SkyTimeBackgroundView view) {
        return view.timeOfDay;
    }

    /**
     * The set of the next step: each step gets a new set, so playTogether never adds to the moves
     * of an earlier step. Only a moving view listens for the step's end.
     */
    public static AnimatorSet getMoveAnimator(SkyTimeBackgroundView view) {
        if (view.moveAnimator == null) {
            view.moveAnimator = new AnimatorSet();
            view.moveAnimator.setDuration(view.planetSpeed);
            if (view.moving) {
                view.moveAnimator.addListener(view.stepEndListener);
                view.moveAnimator.addListener(view.moveListener);
            }
        }
        return view.moveAnimator;
    }

    public static boolean isExitRequested(SkyTimeBackgroundView view) {
        return view.exitRequested;
    }

    public static void setExitRequested(SkyTimeBackgroundView view, boolean requested) {
        view.exitRequested = requested;
    }

    /**
     * Moves the body to the point at pathIndex and goes on from there.
     */
    public static void restartPath(SkyTimeBackgroundView view) {
        PointF point = view.pathPoints.get(view.pathIndex);
        AnimatorSet set = getMoveAnimator(view);
        set.playTogether(ObjectAnimator.ofFloat(view.skyBodyView, "translationX", view.skyBodyView.getX(), point.x),
                ObjectAnimator.ofFloat(view.skyBodyView, "translationY", view.skyBodyView.getY(), point.y));
        view.pathIndex++;
        set.start();
    }

    /**
     * Runs before the move listener: the set that has ended is done with.
     */
    public class StepEndListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            moveAnimator = null;
        }
    }
}
