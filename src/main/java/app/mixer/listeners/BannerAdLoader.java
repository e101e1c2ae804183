package app.mixer.listeners;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

/**
 * Defers to MixerActivity.loadBannerAd of the activity given at construction.
 */
public class BannerAdLoader implements Runnable
{
    private final MixerActivity activity;

    public BannerAdLoader(MixerActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.loadBannerAd();
    }
}
