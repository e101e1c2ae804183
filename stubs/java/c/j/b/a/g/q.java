package c.j.b.a.g;

/**
 * Stand-in for ExoPlayer 2's TrackGroupArray (short name c.j.b.a.g.q): a listener parameter type only.
 */
public class q {
}
