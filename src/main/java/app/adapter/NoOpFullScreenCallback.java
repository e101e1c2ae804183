package app.adapter;

/**
 * Overrides a() with an empty body. The adapter argument is not kept.
 */
public class NoOpFullScreenCallback extends c.j.b.b.a.k.a_2 {
    public NoOpFullScreenCallback(NativeAdAdapter nativeAdAdapter) {
    }

    @Override
    public void a() {
    }
}
