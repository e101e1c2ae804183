/*
 * Acts on a choice from a recent row's popup menu. Play re-triggers the row's own click listener,
 * so playback takes RecentPlayClickListener's path. Any other choice removes the item from
 * RecentStore, shows a snackbar and drops the row from the adapter list.
 */
package app.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.storage.RecentStore;
import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

public class RecentMenuItemListener implements PopupMenu.OnMenuItemClickListener{
    public final RecentMenuClickListener owner;

    public RecentMenuItemListener(RecentMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.play) {
                owner. holder.itemView.callOnClick();
        } else {
                // The item is removed only while RecentStore still lists it, so if it is already
                // gone nothing changes.
                if(RecentStore.getInstance(owner. adapter.context).isRecent(owner.adapter.items.get(owner.position)) ) {
                    RecentStore.getInstance(owner.adapter.context).removeRecent(owner.adapter.items.get(owner.position));
                    ((MainActivity) owner.adapter.context).showSnackbar(owner.adapter.context.getString(R.string.removed_from_recent));
                    owner.adapter.items.remove(owner.position);
                    owner.adapter.notifyItemRemoved(owner.position);
                    owner.adapter.notifyDataSetChanged();
                    owner.adapter.notifyDataSetChanged();

                }
        }
        // Returning false reports the menu click as not consumed.
        return false;
    }
}
