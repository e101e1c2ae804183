package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's Timeline (short name c.j.b.a.E): a listener parameter type only.
 */
public class E {
}
