/*
 * Click handler that switches the main activity's static view pager to page 0; the fragment
 * argument is ignored.
 */
package app.home;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class HomeTabClickListener implements View.OnClickListener {
    public HomeTabClickListener(HomePageFragment homePageFragment) {
    }
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(0);
    }
}
