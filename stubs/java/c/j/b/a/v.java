package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's PlaybackParameters (short name c.j.b.a.v): a listener parameter type only.
 */
public class v {
}
