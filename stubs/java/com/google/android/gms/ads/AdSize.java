/*
 * Stand-in for the Google Mobile Ads banner size (an ad service, not rebuilt here).
 * An anchored adaptive banner is the given width by a height of about a sixth of it, 50 to 90 dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
