package com.google.android.exoplayer2.source;

/**
 * Stand-in for ExoPlayer 2's TrackGroupArray: a listener parameter type only.
 */
public class TrackGroupArray {
}
