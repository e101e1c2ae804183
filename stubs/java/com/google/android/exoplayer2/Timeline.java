package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's Timeline: a listener parameter type only.
 */
public class Timeline {
}
