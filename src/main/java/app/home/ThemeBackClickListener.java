/*
 * Toolbar navigation handler for CategoryFragment that passes the click to the host activity's
 * back handling while the fragment is attached.
 */
package app.home;

import android.view.View;

public class ThemeBackClickListener implements View.OnClickListener {
    public final CategoryFragment themeFragment;

    public ThemeBackClickListener(CategoryFragment categoryFragment) {
        this.themeFragment = categoryFragment;
    }

    @Override
    public void onClick(View v) {
        this.themeFragment.getActivity().onBackPressed();
    }
}
