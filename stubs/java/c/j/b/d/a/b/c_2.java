package c.j.b.d.a.b;

/**
 * Stand-in for Play Core's InstallStateUpdatedListener (short name c.j.b.d.a.b.c_2).
 */
public interface c_2 {

    void a(Object state);
}
