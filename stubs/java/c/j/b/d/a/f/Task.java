package c.j.b.d.a.f;

/**
 * Stand-in for Play Core's Task: already complete, it hands its result to each success listener.
 */
public class Task {

    public final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public Task addOnSuccessListener(a_2 listener) {
        listener.a(result);
        return this;
    }
}
