package app.home;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class SecondTabClickListener implements View.OnClickListener {
    public SecondTabClickListener(HomePageFragment homePageFragment) {
    }
    /**
     * Switches the shared MainActivity pager to page 1; the fragment argument is not kept.
     */
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(1);
    }
}
