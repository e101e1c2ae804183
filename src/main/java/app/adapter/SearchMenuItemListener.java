/*
 * Acts on a search result's popup menu choice. The wallpaper entry starts a WallpaperTask with the
 * item's big thumbnail URL. add_fav toggles the item in FavoriteStore and shows a matching
 * snackbar, and play re-triggers the row's click listener.
 */
package app.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.storage.FavoriteStore;
import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

public class SearchMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchMenuClickListener owner;

    public SearchMenuItemListener(SearchMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();
        // The wallpaper id is checked before the switch, and no case in the switch handles it.
        if (id == R.id.wallpaper) {
            // WallpaperTask is an inner class, so it is created on the adapter instance and uses
            // that adapter's progressDialog field.
            owner.adapter.new WallpaperTask().execute(new String[]{owner.item.thumbBig});
        }
        switch (id) {

            case R.id.add_fav:
                // Favorite state is read again here rather than taken from which menu was shown,
                // so the toggle follows the store's current state.
                if(FavoriteStore.getInstance(SearchResultAdapter.getAdapterContext(owner.adapter)).isFavorite(owner.item)){
                    FavoriteStore.getInstance(SearchResultAdapter.getAdapterContext(owner.adapter)).removeFavorite(SearchResultAdapter.getAdapterContext(owner.adapter), owner.item);
                    ((MainActivity)SearchResultAdapter.getAdapterContext(owner.adapter)).showSnackbar(SearchResultAdapter.getAdapterContext(owner.adapter).getString(R.string.removed_from_favorite));
                }else{
                    ((MainActivity)SearchResultAdapter.getAdapterContext(owner.adapter)).showSnackbar(SearchResultAdapter.getAdapterContext(owner.adapter).getString(R.string.added_to_favorite));
                    FavoriteStore.getInstance(SearchResultAdapter.getAdapterContext(owner.adapter)).addFavorite( owner.item);
                }
                break;
            case R.id.play:
                owner.holder.itemView.callOnClick();
                break;
        }
        return false;
    }

}
