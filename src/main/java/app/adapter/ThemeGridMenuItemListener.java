/*
 * Acts on the chosen entry for the row recorded in its ThemeGridMenuClickListener. Wallpaper
 * starts ThemeGridAdapter.WallpaperTask with the item's thumbBig URL. add_fav toggles the item's
 * membership in FavoriteStore and reports it with a snackbar. Play re-fires the row click.
 * adapter.context must be a MainActivity, or the snackbar casts throw ClassCastException.
 */
package app.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.storage.FavoriteStore;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Popup menu handler for ThemeGridAdapter rows. It has the same branches as
 * CategoryMenuItemListener but reads this adapter's own items and context.
 */
public class ThemeGridMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final ThemeGridMenuClickListener menuClickListener;

    public ThemeGridMenuItemListener(ThemeGridMenuClickListener menuClickListener)
    {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        int itemclickId = item.getItemId();

        if (itemclickId == R.id.wallpaper) {

            //Set Wallpaper according to the position
            ThemeGridAdapter.WallpaperTask wallpaperTask = menuClickListener.adapter.new WallpaperTask();
            // The URL is wrapped in a String array, matching the array form the task's execute
            // call takes here.
            wallpaperTask.execute(new String[]{menuClickListener.adapter.items.get(menuClickListener.position).thumbBig});
        }

        if (itemclickId == R.id.add_fav) {
            // Toggle: a favourite is removed and any other item is added. The snackbar shows after
            // the removal but before the addition.
            if (FavoriteStore.getInstance(menuClickListener.adapter.context).isFavorite(menuClickListener.adapter.items.get(menuClickListener.position)))
            {
                FavoriteStore.getInstance(menuClickListener.adapter.context).removeFavorite(menuClickListener.adapter.context, menuClickListener.adapter.items.get(menuClickListener.position));
                ((MainActivity) menuClickListener.adapter.context).showSnackbar(menuClickListener.adapter.context.getString(R.string.removed_from_favorite));
            }
            else
            {
                ((MainActivity) menuClickListener.adapter.context).showSnackbar(menuClickListener.adapter.context.getString(R.string.added_to_favorite));
                FavoriteStore.getInstance(menuClickListener.adapter.context).addFavorite(menuClickListener.adapter.items.get(menuClickListener.position));
            }
        }

        if (itemclickId == R.id.play) {
            // Re-fires the row click, so play runs through ThemeGridPlayListener with its network
            // check.
            menuClickListener.holder.itemView.callOnClick();
        }

        // Returning false reports the menu click as not consumed.
        return false;
    }



}
