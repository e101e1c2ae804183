package c.j.b.a.i;

/**
 * Stand-in for ExoPlayer 2's TrackSelectionArray (short name c.j.b.a.i.g): a listener parameter type only.
 */
public class g {
}
