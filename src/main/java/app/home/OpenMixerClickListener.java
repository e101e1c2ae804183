/*
 * Click handler that the home page attaches to its mixer label. A tap stops the host activity's
 * playback, then has the application singleton load an interstitial.
 */
package app.home;

import android.view.View;

import com.example.meditationrelaxation.Application.MyApplication;

public class OpenMixerClickListener implements View.OnClickListener {
    /**
     * Kept so onClick can reach mainActivity, which the fragment's onAttach sets.
     */
    public final HomePageFragment fragment;
    public OpenMixerClickListener(HomePageFragment homePageFragment) {

        this.fragment = homePageFragment;
    }
    public void onClick(View view) {
        // Stops playback before requesting the interstitial.
        this.fragment.mainActivity.stopPlaybackOnError();
        MyApplication.instance.loadInterstitialForAction("",1);
    }
}
