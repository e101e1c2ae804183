/*
 * Stand-in for the Google Mobile Ads listener (an ad service, not rebuilt here).
 * The stand-in ads only ever report onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
