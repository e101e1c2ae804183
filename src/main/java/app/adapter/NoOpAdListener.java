/*
 * Ad listener whose load-failure callback does nothing, so a failed ad load passes silently.
 */
package app.adapter;

import com.google.android.gms.ads.AdListener;

public class NoOpAdListener extends AdListener {
    public NoOpAdListener(NativeAdAdapter nativeAdAdapter) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
