/*
 * Steps each star's phase on an 80 ms loop and draws sixty dots whose alpha pulses with that
 * phase. startAnimation only posts the first run(); run() reschedules itself only while running is
 * true, so running must be set for the loop to continue.
 */
package app.sky.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Random;

/**
 * Twinkling stars over the sky; with star lines on, the first stars are joined into a line. While
 * running, each run() advances the twinkle, redraws and schedules the next run.
 */
public class OverlayDrawable extends Drawable implements Runnable {
    public static final int STAR_COUNT = 60;
    public static final int LINE_STARS = 6;
    public static final long FRAME_DELAY = 80L;

    public boolean running;
    public boolean starLines;

    /** x and y as fractions of the bounds, then the twinkle phase, per star. */
    public final float[] stars = new float[STAR_COUNT * 3];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int alpha = 255;

    public OverlayDrawable() {
        Random random = new Random();
        for (int i = 0; i < stars.length; i++) {
            // Every third slot is a phase from 0 to about 2π (6.28). The other two slots are
            // fractions from 0 to 1, so stars stay inside any bounds.
            stars[i] = i % 3 == 2 ? random.nextFloat() * 6.28f : random.nextFloat();
        }
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(1.5f);
    }

    public void startAnimation() {
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
    }

    @Override
    public void run() {
        for (int i = 2; i < stars.length; i += 3) {
            // At 0.3 rad per 80 ms frame, one full twinkle takes about 21 frames, roughly 1.7 s.
            stars[i] += 0.3f;
        }
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DELAY);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        for (int i = 0; i < STAR_COUNT; i++) {
            float x = bounds.left + stars[i * 3] * bounds.width();
            float y = bounds.top + stars[i * 3 + 1] * bounds.height();
            // The pulse runs from 0.2 to 1.0 of the drawable alpha. With alpha 255, the peak is
            // 255 and the trough is 51.
            paint.setAlpha((int) (alpha * (0.6f + 0.4f * Math.sin(stars[i * 3 + 2]))));
            canvas.drawCircle(x, y, 2f, paint);
            // With LINE_STARS 6, stars 1 to 5 each join the star before them, giving five segments
            // through stars 0 to 5.
            if (starLines && i > 0 && i < LINE_STARS) {
                canvas.drawLine(bounds.left + stars[i * 3 - 3] * bounds.width(),
                        bounds.top + stars[i * 3 - 2] * bounds.height(), x, y, paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
