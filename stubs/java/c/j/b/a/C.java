package c.j.b.a;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (short name c.j.b.a.C): a single-track audio player
 * that hands playback to android.media.MediaPlayer and reports buffering (listener a(true), then
 * a(false) once ready) and failure (listener a(f_2)) to one event listener on the main thread.
 * It plays no video: the surface fields (c_4, i, j, k, l) stay empty.
 */
public class C {

    /** The renderers: one audio renderer. */
    public final y[] a = {new a_2(1)};

    /** The player the app drives (play-when-ready, stop, release, renderer messages). */
    public final Engine b_4 = new Engine();

    public SurfaceHolder.Callback c_4;
    public Surface i;
    public boolean j;
    public SurfaceHolder k;
    public TextureView l;

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final w.a_2 listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean prepared;
    public boolean released;
    public boolean playWhenReady;

    /**
     * Starts preparing url (a local path or an http(s) URL) at once.
     */
    public C(String url, w.a_2 listener) {
        this.listener = listener;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
            listener.a(false);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.a(what == MediaPlayer.MEDIA_INFO_BUFFERING_START);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            listener.a(new f_2("MediaPlayer error " + what + " (" + extra + ")"));
            return true;
        });
        handler.post(() -> listener.a(true));
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> listener.a(new f_2(String.valueOf(e.getMessage()))));
        }
    }

    /** The playback position in milliseconds. */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Seeks to positionMs, kept within the track. */
    public void a(long positionMs) {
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
        public void a(boolean play) {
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
        public void a() {
            if (!released) {
                released = true;
                prepared = false;
                mediaPlayer.release();
            }
        }

        /** A message to renderer. */
        public x a(y renderer) {
            return new x(C.this);
        }
    }
}
