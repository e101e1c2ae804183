/*
 * Checks connectivity through ThemeGridAdapter.isNetworkAvailable and picks a menu resource by
 * whether FavoriteStore holds the item at a fixed position. It then passes selections to a
 * ThemeGridMenuItemListener, which reads adapter, position and holder back from this object. Every
 * lookup uses adapter.context and adapter.items.
 */
package app.adapter;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.storage.FavoriteStore;

import com.andrelex.R;

/**
 * Opens the popup menu of a ThemeGridAdapter row, anchored on the holder's menu view. Without a
 * network it only shows a toast.
 */
public class ThemeGridMenuClickListener implements View.OnClickListener
{
    public final ThemeGridAdapter adapter;
    public final int position;
    public final ThemeGridAdapter.ThemeViewHolder holder;

    public ThemeGridMenuClickListener(ThemeGridAdapter adapter, int position, ThemeGridAdapter.ThemeViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {

        // The network is required even for downloaded items.
        if (adapter.isNetworkAvailable()) {

            PopupMenu popupmenu;
            // Favourite items get menuadap2 and all others get menuadap; both anchor on the
            // holder's menu view.
            if (FavoriteStore.getInstance(adapter.context).isFavorite(adapter.items.get(position))) {


                popupmenu = new PopupMenu(adapter.context, ThemeGridAdapter.ThemeViewHolder.getMenu(holder));
                popupmenu.inflate(R.menu.menuadap2);
            }
            else {
                popupmenu = new PopupMenu(adapter.context, ThemeGridAdapter.ThemeViewHolder.getMenu(holder));
                popupmenu.inflate(R.menu.menuadap);
            }
            popupmenu.setOnMenuItemClickListener(new ThemeGridMenuItemListener(this));
            popupmenu.show();
        }
        else {
            Toast.makeText(adapter.context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }

    }


}
