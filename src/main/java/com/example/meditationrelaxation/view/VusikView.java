package com.example.meditationrelaxation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Random;

import app.snow.VusikStartTask;

/**
 * Sprites (thunders) drawn from the given drawables that rise from the bottom edge and drift
 * sideways. A worker thread moves them and asks for redraws; it ends when the view is hidden or
 * detached, and start() starts it again.
 */
public class VusikView extends View {
    public static final int MAX_THUNDERS = 12;
    public static final long FRAME_DELAY = 30L;

    public enum State {
        START, RUNNING
    }

    public State state;
    public volatile VusikThread vusik;
    public volatile Thunder[] thunders = new Thunder[0];
    public int[] drawableIds;
    public volatile boolean active;
    public boolean startRequested;
    public final Random random = new Random();

    public VusikView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the sprite drawables; each thunder takes one of them at random.
     */
    public VusikView setImages(int[] drawableIds) {
        this.drawableIds = drawableIds;
        return this;
    }

    /**
     * Starts the sprites, at once when the view has a size, else once it has one.
     */
    public void start() {
        active = true;
        startRequested = true;
        if (getWidth() > 0 && getHeight() > 0) {
            post(new VusikStartTask(this));
        }
    }

    public static State getState(VusikView view) {
        return view.state;
    }

    public static void setState(VusikView view, State state) {
        view.state = state;
    }

    public static VusikThread getVusik(VusikView view) {
        return view.vusik;
    }

    public static void setVusik(VusikView view, VusikThread thread) {
        view.vusik = thread;
    }

    public static Thunder[] getThunders(VusikView view) {
        return view.thunders;
    }

    public static void setThunders(VusikView view, Thunder[] thunders) {
        view.thunders = thunders;
    }

    /**
     * No drawables, no thunders.
     */
    public static int getMaxThunders(VusikView view) {
        return view.drawableIds == null || view.drawableIds.length == 0 ? 0 : MAX_THUNDERS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (startRequested && w > 0 && h > 0) {
            post(new VusikStartTask(this));
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility != VISIBLE) {
            active = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        active = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Thunder thunder : thunders) {
            if (thunder != null) {
                thunder.draw(canvas);
            }
        }
    }

    /**
     * Moves the thunders about every 30 ms while the view is active, then lets a later start() make a
     * new thread.
     */
    public class VusikThread extends Thread {

        /**
         * A null group is the group of the thread that creates it. A daemon, so that it never
         * keeps the process alive.
         */
        public VusikThread(ThreadGroup group) {
            super(group, "VusikThread");
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                while (active) {
                    for (Thunder thunder : thunders) {
                        if (thunder != null) {
                            thunder.move();
                        }
                    }
                    postInvalidate();
                    Thread.sleep(FRAME_DELAY);
                }
            } catch (InterruptedException e) {
                // ends the thread
            } finally {
                if (vusik == this) {
                    vusik = null;
                }
            }
        }
    }

    /**
     * One sprite: starts at a random height and restarts below the bottom edge once it has left
     * through the top.
     */
    public class Thunder {
        public final Drawable drawable;
        public final int size;
        public float x;
        public float y;
        public final float speed;
        public float drift;

        public Thunder() {
            drawable = ContextCompat.getDrawable(getContext(), drawableIds[random.nextInt(drawableIds.length)]);
            size = (int) (getWidth() / 12f + random.nextInt(Math.max(1, getWidth() / 10)));
            x = random.nextInt(Math.max(1, getWidth() - size));
            y = random.nextInt(Math.max(1, getHeight()));
            speed = 1f + random.nextFloat() * 3f;
            drift = random.nextFloat() - 0.5f;
        }

        public void move() {
            y -= speed;
            x += drift;
            if (x < 0 || x > getWidth() - size) {
                drift = -drift;
            }
            if (y < -size) {
                y = getHeight();
                x = random.nextInt(Math.max(1, getWidth() - size));
            }
        }

        public void draw(Canvas canvas) {
            drawable.setBounds((int) x, (int) y, (int) x + size, (int) y + size);
            drawable.draw(canvas);
        }
    }
}
