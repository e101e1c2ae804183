/*
 * Stand-in for the Google Mobile Ads video options (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads;

public class VideoOptions {

    VideoOptions() {
    }

    public static class Builder {

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
