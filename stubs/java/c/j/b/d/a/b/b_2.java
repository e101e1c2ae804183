package c.j.b.d.a.b;

/**
 * Stand-in for Play Core's InstallState (short name c.j.b.d.a.b.b_2).
 */
public class b_2 {

    public final int installStatus;

    public b_2(int installStatus) {
        this.installStatus = installStatus;
    }

    /** The install status (11 = downloaded). */
    public int a() {
        return installStatus;
    }
}
