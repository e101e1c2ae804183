package app.home;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class SecondTabClickListener implements View.OnClickListener {
    public SecondTabClickListener(HomeFragment2 homeFragment2) {
    }
    /**
     * Switches the shared MainActivity pager to page 1; the fragment argument is not kept.
     */
    public void onClick(View view) {
        MainActivity.viewPager.setCurrentItem(1);
    }
}
