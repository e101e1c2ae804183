package app.home;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final HomeFragment2 fragment;
    public ReloadClickListener(HomeFragment2 homeFragment2) {
    this.fragment = homeFragment2;
    }
    public void onClick(View view) {
        // Each tap reloads the categories.
        this.fragment.loadCategories();
    }
}
