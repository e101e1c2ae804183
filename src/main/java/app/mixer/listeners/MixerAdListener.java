/*
 * Logs whether an ad loaded or failed, under the tag Ads, without retrying or changing any view;
 * it ignores the activity passed in.
 */
package app.mixer.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

public class MixerAdListener extends AdListener
{

    public MixerAdListener(MixerActivity activity)
    {
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        Log.d("Ads", "onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded()
    {
        Log.d("Ads", "onAdLoaded");
    }
}
