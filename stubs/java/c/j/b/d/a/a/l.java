package c.j.b.d.a.a;

/**
 * Stand-in for Play Core's AppUpdateInfo implementation (short name c.j.b.d.a.a.l).
 */
public class l extends a_2 {

    /** Update availability: 1 none, 2 available, 3 an update in progress. */
    public final int c_4;
    public final int installStatus;

    public l(int availability, int installStatus) {
        this.c_4 = availability;
        this.installStatus = installStatus;
    }

    @Override
    public int a() {
        return installStatus;
    }

    @Override
    public boolean a(int updateType) {
        return c_4 == 2;
    }
}
