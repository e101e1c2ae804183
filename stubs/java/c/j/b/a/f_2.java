package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's ExoPlaybackException (short name c.j.b.a.f_2): why playback failed.
 */
public class f_2 extends Exception {

    public f_2(String message) {
        super(message);
    }
}
