package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's Player (short name c.j.b.a.w): only its event listener is used.
 */
public interface w {

    /**
     * The player's event listener, with the members the app implements.
     */
    interface a_2 {

        /** Loading (buffering) started (true) or ended (false). */
        void a(boolean isLoading);

        void a(c.j.b.a.g.q trackGroups, c.j.b.a.i.g trackSelections);

        void a(boolean playWhenReady, int playbackState);

        void b(int repeatMode);

        void c(int reason);

        void k();

        /** Playback failed. */
        void a(f_2 error);

        void a(E timeline, Object manifest, int reason);

        void a(v playbackParameters);
    }
}
