package app.ui.listeners;

import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.example.meditationrelaxation.Application.MyApplication;

/**
 * Task that calls the application's interstitial action.
 */
public class SplashDelayTask implements Runnable {

    /**
     * The splash activity is accepted but not stored; run does nothing once the splash is
     * finishing (its button has gone on already).
     */
    public SplashDelayTask(SplashActivityNew splashActivity) {
    }

    @Override
    public void run() {
        if (!MyApplication.splashActivity.isFinishing()) MyApplication.instance.loadInterstitialForAction("", 0);
    }
}
