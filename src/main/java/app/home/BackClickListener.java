/*
 * Toolbar navigation handler that passes a click on to the hosting activity's back handling.
 */
package app.home;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public BackClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
