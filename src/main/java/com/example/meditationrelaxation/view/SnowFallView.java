/*
 * Sets 300 flakes and translucent white before sizing, so onSizeChanged creates that many, and
 * swaps in its own redraw runnable.
 */
package com.example.meditationrelaxation.view;

import android.content.Context;
import android.util.AttributeSet;

import app.snow.SnowFallInvalidator;

/**
 * Denser, slightly translucent snow for the default background.
 */
public class SnowFallView extends SnowView {

    public SnowFallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flakeCount = 300;
        paint.setColor(0xCCFFFFFF);
        invalidator = new SnowFallInvalidator(this);
    }
}
