package app.adapter;

/**
 * Overrides onVideoEnd() with an empty body. The adapter argument is not kept.
 */
public class NoOpFullScreenCallback extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    public NoOpFullScreenCallback(NativeAdAdapter nativeAdAdapter) {
    }

    @Override
    public void onVideoEnd() {
    }
}
