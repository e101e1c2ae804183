/*
 * Draws a translucent full circle as the track and a green arc over it whose sweep grows with
 * progress.
 */
package com.example.meditationrelaxation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress, 0 to 100.
 */
public class DonutProgress extends View {
    public int progress;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ring = new RectF();

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x66FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(0xFF4CAF50);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0. It then schedules a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one eighth of the smaller side, and the square shrinks by one stroke so
        // the edges stay inside the view. For 200x160, the stroke is 20, the size 140, left 30 and
        // top 10.
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ring.set(left, top, left + size, top + size);
        canvas.drawOval(ring, trackPaint);
        // The arc starts at the top; each percent adds 3.6 degrees, so 25 sweeps 90.
        canvas.drawArc(ring, -90f, progress * 3.6f, false, progressPaint);
    }
}
