package app.home;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class GuardedTabClickListener implements View.OnClickListener {
    public final HomeFragment2 fragment;
    public GuardedTabClickListener(HomeFragment2 homeFragment2) {
    this.fragment = homeFragment2;
    }
    public void onClick(View view) {
        // Page 3 opens only with storage permission. Otherwise the request is made and the pager
        // stays put, so another tap is needed after granting.
        if (HomeFragment2.hasStoragePermission(this.fragment)) {
            MainActivity.viewPager.setCurrentItem(3);
        } else {
            HomeFragment2.requestStoragePermission(this.fragment);
        }
    }
}
