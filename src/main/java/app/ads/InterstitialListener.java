/*
 * Handles interstitial ad events for the application object. Load success and load failure are
 * only logged. When an ad is closed, it requests a new interstitial and then carries out the
 * action that application.adType selects, for values 0 through 3. For any other adType value,
 * closing the ad only requests the next interstitial.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.example.meditationrelaxation.Application.MyApplication;

public class InterstitialListener extends AdListener {

    public final MyApplication application;

    public InterstitialListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("AdTest", "onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded() {
        Log.d("AdTest", "OnAdLoaded");
    }

    @Override
    public void onAdClosed() {
        Log.d("AdTest", "onAdClosed");
        application.requestInterstitial();
        if (application.adType == 0) {
            application.openMainActivity();

        } else if (application.adType == 1) {
            application.openMixerActivity();
        } else if (application.adType == 2)
            application.playSelectedAndNotify();
        else if (application.adType == 3)
            application.playSelected();

    }


}
