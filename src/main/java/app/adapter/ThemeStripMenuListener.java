/*
 * Serves a home-page strip row as both the menu icon's click listener and its popup's item
 * listener, so both roles share one adapter, position and holder. Opening the menu needs a
 * network, and the favourite state picks the menu resource. A chosen entry sets the wallpaper from
 * thumbBig, toggles the favourite with a snackbar, or replays the row click.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.reminder.ThemeItem;
import app.storage.FavoriteStore;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * The menu of a home-page strip theme, online only: menuadap2 for a favourite, menuadap otherwise.
 * Its entries set the wallpaper from thumbBig, toggle the favourite with a snackbar, or play by
 * replaying the row's click.
 */
public class ThemeStripMenuListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final ItemAdapter.ItemHolder holder;

    public ThemeStripMenuListener(ItemAdapter adapter, int position, ItemAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Offline, only a toast shows, even for downloaded items.
        if (adapter.isNetworkAvailable()) {
            PopupMenu popupmenu = new PopupMenu(adapter.context, holder.menuView);
            // Favourite state is read when the popup opens, so the menu reflects the store at that
            // moment.
            boolean favorite = FavoriteStore.getInstance(adapter.context).isFavorite(adapter.items.get(position));
            popupmenu.inflate(favorite ? R.menu.menuadap2 : R.menu.menuadap);
            // Passing this routes entry clicks to onMenuItemClick below, on the same object.
            popupmenu.setOnMenuItemClickListener(this);
            popupmenu.show();
        } else {
            Toast.makeText(adapter.context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The item is read again at the fixed position when the entry is chosen, so the list must
        // not have shifted since bind.
        ThemeItem item = adapter.items.get(position);
        int id = menuItem.getItemId();
        if (id == R.id.wallpaper) {
            adapter.new WallpaperTask().execute(item.thumbBig);
        } else if (id == R.id.add_fav) {
            FavoriteStore store = FavoriteStore.getInstance(adapter.context);
            // State is captured before the toggle so the snackbar names the action taken: favorite
            // true leads to removal and the removed message.
            boolean favorite = store.isFavorite(item);
            if (favorite) {
                store.removeFavorite(adapter.context, item);
            } else {
                store.addFavorite(item);
            }
            ((MainActivity) adapter.context).showSnackbar(adapter.context.getString(favorite ? R.string.removed_from_favorite : R.string.added_to_favorite));
        } else if (id == R.id.play) {
            // Play goes through the row's own click listener, with that listener's checks.
            holder.itemView.callOnClick();
        }
        // False is returned for every entry.
        return false;
    }
}
