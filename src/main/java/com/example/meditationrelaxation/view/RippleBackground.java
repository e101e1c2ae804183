package com.example.meditationrelaxation.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ripple view: the served com.skyfishjy.library.RippleBackground, started with
 * startRippleAnimation().
 */
public class RippleBackground extends com.skyfishjy.library.RippleBackground {

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
