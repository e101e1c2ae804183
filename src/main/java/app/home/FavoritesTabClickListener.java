/*
 * Click handler that switches the main activity's static view pager to page 1; the fragment
 * argument is ignored.
 */
package app.home;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class FavoritesTabClickListener implements View.OnClickListener {
    public FavoritesTabClickListener(HomePageFragment homePageFragment) {
    }
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(1);
    }
}
