package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Stand-in for ExoPlayer 2's Player: only its event listener is used.
 */
public interface Player {

    /**
     * The player's event listener, with the members the app implements.
     */
    interface EventListener {

        /** Loading (buffering) started (true) or ended (false). */
        void onLoadingChanged(boolean isLoading);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onPositionDiscontinuity(int reason);

        void onSeekProcessed();

        /** Playback failed. */
        void onPlayerError(ExoPlaybackException error);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }
}
