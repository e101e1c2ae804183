package com.github.glomadrian.grav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Stand-in for the Grav view library (not served): dots that drift about the view and bounce off
 * its edges. start() starts them; a hidden view is not drawn, so they rest until it shows again.
 */
public class GravView extends View {
    public static final int DOT_COUNT = 40;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    /** x, y, x speed, y speed and radius, per dot. */
    public float[] dots;
    public boolean running;

    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xAAFFFFFF);
    }

    /**
     * Starts the dots.
     */
    public void start() {
        running = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dots = new float[DOT_COUNT * 5];
        for (int i = 0; i < dots.length; i += 5) {
            dots[i] = random.nextFloat() * w;
            dots[i + 1] = random.nextFloat() * h;
            dots[i + 2] = random.nextFloat() * 2f - 1f;
            dots[i + 3] = random.nextFloat() * 2f - 1f;
            dots[i + 4] = 2f + random.nextFloat() * 4f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || dots == null) {
            return;
        }
        for (int i = 0; i < dots.length; i += 5) {
            dots[i] += dots[i + 2];
            dots[i + 1] += dots[i + 3];
            if (dots[i] < 0 || dots[i] > getWidth()) {
                dots[i + 2] = -dots[i + 2];
            }
            if (dots[i + 1] < 0 || dots[i + 1] > getHeight()) {
                dots[i + 3] = -dots[i + 3];
            }
            canvas.drawCircle(dots[i], dots[i + 1], dots[i + 4], paint);
        }
        postInvalidateOnAnimation();
    }
}
