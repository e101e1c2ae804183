package com.google.android.exoplayer2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer: a single-track audio player that hands playback to
 * android.media.MediaPlayer and reports buffering (listener onLoadingChanged(true), then
 * onLoadingChanged(false) once ready) and failure (listener onPlayerError) to one event listener
 * on the main thread. It plays no video: the surface fields (componentListener, surface,
 * ownsSurface, surfaceHolder, textureView) stay empty.
 */
public class SimpleExoPlayer {

    /** The renderers: one audio renderer. */
    public final Renderer[] renderers = {new BaseRenderer(1)};

    /** The player the app drives (play-when-ready, stop, release, renderer messages). */
    public final Engine player = new Engine();

    public SurfaceHolder.Callback componentListener;
    public Surface surface;
    public boolean ownsSurface;
    public SurfaceHolder surfaceHolder;
    public TextureView textureView;

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final Player.EventListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean prepared;
    public boolean released;
    public boolean playWhenReady;

    /**
     * Starts preparing url (a local path or an http(s) URL) at once.
     */
    public SimpleExoPlayer(String url, Player.EventListener listener) {
        this.listener = listener;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            listener.onLoadingChanged(false);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.onLoadingChanged(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            listener.onPlayerError(new ExoPlaybackException("MediaPlayer error " + what + " (" + extra + ")"));
            return true;
        });
        handler.post(() -> listener.onLoadingChanged(true));
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> listener.onPlayerError(new ExoPlaybackException(String.valueOf(e.getMessage()))));
        }
    }

    /** The playback position in milliseconds. */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Seeks to positionMs, kept within the track. */
    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) Math.max(0, Math.min(positionMs, mediaPlayer.getDuration())));
        }
    }

    /** Sets the volume, 0 to 1. */
    public void setVolume(float volume) {
        if (!released) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * The player's controls (ExoPlayer's ExoPlayerImpl).
     */
    public class Engine {

        /** Plays (true) or pauses (false); before the track is ready, it plays once ready. */
        public void setPlayWhenReady(boolean play) {
            playWhenReady = play;
            if (!prepared) {
                return;
            }
            if (play) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        /** Stops playback; the track must be prepared again to play. */
        public void stop() {
            playWhenReady = false;
            if (prepared) {
                prepared = false;
                mediaPlayer.stop();
            }
        }

        /** Releases the MediaPlayer. */
        public void release() {
            if (!released) {
                released = true;
                prepared = false;
                mediaPlayer.release();
            }
        }

        /** A message to renderer. */
        public PlayerMessage createMessage(Renderer renderer) {
            return new PlayerMessage(SimpleExoPlayer.this);
        }
    }
}
