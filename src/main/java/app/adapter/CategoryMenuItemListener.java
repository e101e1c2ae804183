/*
 * Acts on the entry chosen from a CategoryAdapter card popup. Wallpaper starts a WallpaperTask
 * with the item's thumbBig URL. add_fav toggles the item in FavoriteStore and shows a snackbar
 * through MainActivity. Play re-fires the card click, so it runs through CategoryItemPlayListener
 * and its network check.
 */
package app.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.storage.FavoriteStore;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

public class CategoryMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final CategoryMenuClickListener menuListener;

    public CategoryMenuItemListener(CategoryMenuClickListener menuListener)
    {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        int itemclickId = item.getItemId();

        if (itemclickId == R.id.wallpaper) {

            //Set Wallpaper according to the position
            CategoryAdapter.WallpaperTask wallpaperTask = menuListener.adapter.new WallpaperTask();
            // WallpaperTask's doInBackground casts its argument to String[], so the URL must be
            // wrapped in an array.
            wallpaperTask.execute(new String[]{menuListener.adapter.fragment.items.get(menuListener.position).thumbBig});
        }

        if (itemclickId == R.id.add_fav) {
            // Toggle: a favourite is removed and any other item is added. The snackbar shows after
            // the removal but before the addition, and fragment.getActivity() must be a
            // MainActivity.
            if (FavoriteStore.getInstance(menuListener.adapter.fragment.getActivity()).isFavorite(menuListener.adapter.fragment.items.get(menuListener.position)))
            {
                FavoriteStore.getInstance(menuListener.adapter.fragment.getActivity()).removeFavorite(menuListener.adapter.fragment.getActivity(), menuListener.adapter.fragment.items.get(menuListener.position));
                ((MainActivity) menuListener.adapter.fragment.getActivity()).showSnackbar(menuListener.adapter.fragment.getString(R.string.removed_from_favorite));
            }
            else
            {
                ((MainActivity) menuListener.adapter.fragment.getActivity()).showSnackbar(menuListener.adapter.fragment.getString(R.string.added_to_favorite));
                FavoriteStore.getInstance(menuListener.adapter.fragment.getActivity()).addFavorite(menuListener.adapter.fragment.items.get(menuListener.position));
            }
        }

        if (itemclickId == R.id.play) {
            menuListener.holder.itemView.callOnClick();
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }

}
