package app.mixer.listeners;

import android.util.Log;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

/**
 * Only logs ad load results under the tag "Ads"; the activity argument is not stored.
 */
public class MixerAdListener extends c.j.b.b.a.b_2
{

    public MixerAdListener(MixerActivity activity)
    {
    }

    @Override
    public void a(int errorCode)
    {
        Log.d("Ads", "onAdFailedToLoad");
    }

    @Override
    public void d()
    {
        Log.d("Ads", "onAdLoaded");
    }
}
