/*
 * Click handler that brings up the search page with its input focused and the soft keyboard
 * toggled.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.meditationrelaxation.Activity.MainActivity;

public class SearchClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public SearchClickListener(HomePageFragment homePageFragment) {
    this.fragment = homePageFragment;
    }
    public void onClick(View view) {
        // Switches to page 4 and focuses the static search input, so SearchFragment's view must
        // already exist.
        MainActivity.viewPager.setCurrentItem(4);
        // The home fragment must be attached here, because its context supplies the input method
        // service. toggleSoftInput flips the keyboard's state, so it hides the keyboard if it is
        // already showing.
        Context context = this.fragment.getContext();
        SearchFragment.searchInput.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
