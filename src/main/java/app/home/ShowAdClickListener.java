package app.home;

import android.view.View;

import com.example.meditationrelaxation.Application.MyApplication;

public class ShowAdClickListener implements View.OnClickListener {
    public final HomeFragment2 fragment;
    public ShowAdClickListener(HomeFragment2 homeFragment2) {

        this.fragment = homeFragment2;
    }
    public void onClick(View view) {
        // Stops playback before requesting the interstitial.
        this.fragment.mainActivity.stopPlaybackOnError();
        MyApplication.instance.loadInterstitialForAction("",1);
    }
}
