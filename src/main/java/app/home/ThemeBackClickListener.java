package app.home;

import android.view.View;

/**
 * Toolbar navigation goes back, just like the system back key.
 */
public class ThemeBackClickListener implements View.OnClickListener {
    public final HomeFragment3 themeFragment;

    public ThemeBackClickListener(HomeFragment3 homeFragment3) {
        this.themeFragment = homeFragment3;
    }

    @Override
    public void onClick(View v) {
        this.themeFragment.getActivity().onBackPressed();
    }
}
