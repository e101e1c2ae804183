package app.adapter;

import androidx.fragment.app.FragmentActivity;

import app.reminder.ThemeItem;

import java.util.List;

/**
 * The favourites grid: the same rows, taps and menus as the offline grid.
 */
public class FavoritesAdapter extends ThemeGridAdapter {

    public FavoritesAdapter(FragmentActivity activity, List<ThemeItem> items) {
        super(activity, items);
    }
}
