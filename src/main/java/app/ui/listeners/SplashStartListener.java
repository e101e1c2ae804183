/*
 * Splash screen click handler that reads is_first_time, which is true when unset. On first launch
 * it opens the help screens and finishes the splash; otherwise it calls the application's
 * interstitial action. The help flow stores false once its last page is accepted.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.example.meditationrelaxation.Activity.helpActivity;
import com.example.meditationrelaxation.Application.MyApplication;

/**
 * Click listener on the splash screen: opens the help screens on first launch.
 */
public class SplashStartListener implements View.OnClickListener {

    public final SplashActivityNew splashActivity;

    public SplashStartListener(SplashActivityNew activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isFirstTime = splashActivity.preferenceHelper.preferences.getBoolean("is_first_time", true);
        if (isFirstTime) {
            Intent i = new Intent(splashActivity, helpActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            splashActivity.startActivity(i);
            // Finishing the splash keeps it out of the back stack behind the help screens.
            splashActivity.finish();
        } else {
            MyApplication.instance.loadInterstitialForAction("", 0);
        }
    }
}
