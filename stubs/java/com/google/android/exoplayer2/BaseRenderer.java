package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's BaseRenderer: a renderer of one track type.
 */
public class BaseRenderer implements Renderer {

    /**
     * The track type: 1 is audio.
     */
    public final int trackType;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }
}
