package app.adapter;

/**
 * Overrides onVideoEnd() with an empty body. The adapter argument is not kept.
 */
public class NoOpVideoCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public NoOpVideoCallback(NativeAdAdapter nativeAdAdapter) {
    }

    @Override
    public void onVideoEnd() {
    }
}
