package com.andrelex;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's wallpaper for tests: Robolectric's own WallpaperManager shadow names an API 36 class
 * and cannot load on SDK 35, so this one keeps the bitmap that the app sets.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    public static Bitmap wallpaper;

    /** As the platform, which compresses the bitmap into the wallpaper file, a null bitmap throws. */
    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("no bitmap to compress");
        }
        wallpaper = bitmap;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
