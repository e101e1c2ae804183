/*
 * Click handler that switches the pager to page 3 only when the home fragment reports storage
 * permission. Otherwise it only asks the fragment to request the permission and leaves the page
 * unchanged.
 */
package app.home;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class OfflineTabClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public OfflineTabClickListener(HomePageFragment homePageFragment) {
    this.fragment = homePageFragment;
    }
    public void onClick(View view) {
        if (HomePageFragment.hasStoragePermission(this.fragment)) {
            MainActivity.viewPager.setCurrentItem(3);
        } else {
            HomePageFragment.requestStoragePermission(this.fragment);
        }
    }
}
