package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Renderer.
 */
public interface Renderer {
}
