package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's BaseRenderer (short name c.j.b.a.a_2): a renderer of one track type.
 */
public class a_2 implements y {

    /**
     * The track type: 1 is audio.
     */
    public final int a;

    public a_2(int trackType) {
        this.a = trackType;
    }
}
