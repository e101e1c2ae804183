package com.example.meditationrelaxation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.snow.SnowInvalidator;
import app.snow.Snowflake;

/**
 * Falling snow: the flakes are made once the view has a size, each draw moves and paints them and
 * posts the next redraw. A hidden view is not drawn, so the snow stops until it shows again.
 */
public class SnowView extends View {
    public static final long FRAME_DELAY = 10L;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Snowflake[] snowflakes;
    public int flakeCount = 150;
    public Runnable invalidator = new SnowInvalidator(this);

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            snowflakes = new Snowflake[flakeCount];
            for (int i = 0; i < flakeCount; i++) {
                snowflakes[i] = Snowflake.create(w, h, paint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (snowflakes == null) {
            return;
        }
        for (Snowflake snowflake : snowflakes) {
            snowflake.draw(canvas);
        }
        removeCallbacks(invalidator);
        postDelayed(invalidator, FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(invalidator);
        super.onDetachedFromWindow();
    }
}
