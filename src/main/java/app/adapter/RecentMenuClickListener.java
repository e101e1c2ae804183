/*
 * Opens a popup menu anchored on a recent row's menu icon. The menu resource depends on whether
 * FavoriteStore already holds the row's item: recentmenuadap2 if it does, recentmenuadap if not. A
 * RecentMenuItemListener handles the choice and reads this listener's adapter, position and holder
 * fields.
 */
package app.adapter;

import android.view.View;
import android.widget.PopupMenu;

import app.storage.FavoriteStore;
import com.andrelex.R;

public class RecentMenuClickListener implements View.OnClickListener {
    public final int position;
    public final RecentAdapter adapter;
    public final RecentAdapter.RecentViewHolder holder;

    public RecentMenuClickListener(RecentAdapter adapter, int position, RecentAdapter.RecentViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup ;
        // The favorite check runs on every tap, so the menu shows the item's current favorite
        // state.
        if(FavoriteStore.getInstance(adapter.context).isFavorite(adapter.items.get(position))){
             popup = new PopupMenu(adapter.context, RecentAdapter.RecentViewHolder.getMenuView(holder));
            popup.inflate(R.menu.recentmenuadap2);
        }else{
            popup = new PopupMenu(adapter.context,RecentAdapter.RecentViewHolder.getMenuView(holder));
            popup.inflate(R.menu.recentmenuadap);
        }


        popup.setOnMenuItemClickListener(new RecentMenuItemListener(this));

        //displaying the popup
        popup.show();
    }
}
