/*
 * When a unified native ad finishes loading, fetches the ad view from the captured view holder and
 * has NativeAdAdapter fill it with the ad's content. The ad goes into whatever view the holder
 * returns when the load completes.
 */
package app.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdAdapter adapter;
    public final NativeAdAdapter.NativeAdViewHolder holder;

    public NativeAdListener(NativeAdAdapter adapter, NativeAdAdapter.NativeAdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView unifiedView = (UnifiedNativeAdView) NativeAdAdapter.NativeAdViewHolder.getUnifiedView(holder);
        adapter.populateUnifiedAdView(unifiedNativeAd, unifiedView);

    }
}
