/*
 * On each page change in the main pager, it looks up that page's fragment by the tag the adapter
 * stored, calls its onResume for any page except the first, and then lets the activity adjust its
 * UI for the new position.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener that handles UI updates when the user swipes between the main app pages.
 */
public class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // no-op
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.MainPagerAdapter adapter = (MainActivity.MainPagerAdapter) MainActivity.viewPager.getAdapter();
        // A null tag skips the fragment manager lookup and leaves fragment null.
        String fragmentName = adapter.pageTags.get(position);
        androidx.fragment.app.Fragment fragment = fragmentName == null ? null : adapter.fragmentManager.findFragmentByTag(fragmentName);

        // Position 0 never gets this manual onResume, even when its fragment is found.
        if (fragment != null && position != 0) {
            fragment.onResume();
        }

        // Runs for every position, whether or not a fragment was found.
        activity.applyUiVisibility(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // no-op
    }
}
