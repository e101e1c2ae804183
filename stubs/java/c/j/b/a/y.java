package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's Renderer (short name c.j.b.a.y).
 */
public interface y {
}
