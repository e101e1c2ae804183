package c.j.b.d.a.f;

/**
 * Stand-in for Play Core's OnSuccessListener (short name c.j.b.d.a.f.a_2).
 */
public interface a_2 {

    void a(Object result);
}
