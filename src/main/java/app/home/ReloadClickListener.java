/*
 * Click handler that makes the home fragment load its categories again each time the view is
 * clicked.
 */
package app.home;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;
    public ReloadClickListener(HomePageFragment homePageFragment) {
    this.fragment = homePageFragment;
    }
    public void onClick(View view) {
        this.fragment.loadCategories();
    }
}
