package app.ui.listeners;

import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.example.meditationrelaxation.Application.MyApplication;

/**
 * Task that calls the application's interstitial action.
 */
public class SplashDelayTask implements Runnable {

    /**
     * The splash activity is accepted but not stored; run depends only on the application
     * instance.
     */
    public SplashDelayTask(SplashActivityNew splashActivity) {
    }

    @Override
    public void run() {
        MyApplication.instance.loadInterstitialForAction("", 0);
    }
}
