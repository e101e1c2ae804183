package c.j.b.d.a.a;

/**
 * Stand-in for Play Core's AppUpdateInfo (short name c.j.b.d.a.a.a_2).
 */
public abstract class a_2 {

    /** The install status (11 = downloaded). */
    public abstract int a();

    /** Whether an update of this type (0 flexible, 1 immediate) may start. */
    public abstract boolean a(int updateType);
}
