/*
 * Opens the popup menu for a search result's menu icon, but only while the network is available;
 * otherwise it shows a no-internet toast. The menu is menuadap2 if the item is already a favorite
 * and menuadap if it is not. A SearchMenuItemListener handles the choice and reads this listener's
 * adapter, item and holder.
 */
package app.adapter;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.reminder.ThemeItem;
import app.storage.FavoriteStore;
import com.andrelex.R;

public class SearchMenuClickListener implements View.OnClickListener {

    public final SearchResultAdapter adapter;
    public final ThemeItem item;
    public final SearchResultAdapter.SearchViewHolder holder;

    public SearchMenuClickListener(SearchResultAdapter adapter, ThemeItem item, SearchResultAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The network check blocks the whole menu, favorites and play included, even for
        // downloaded items.
        if (adapter.isNetworkAvailable()) {

            PopupMenu popup ;
            if(FavoriteStore.getInstance(SearchResultAdapter.getAdapterContext(adapter)).isFavorite(item)){
                popup = new PopupMenu(SearchResultAdapter.getAdapterContext(adapter), SearchResultAdapter.SearchViewHolder.getMenuView(holder));
                popup.inflate(R.menu.menuadap2);
            }else{
                 popup = new PopupMenu(SearchResultAdapter.getAdapterContext(adapter), SearchResultAdapter.SearchViewHolder.getMenuView(holder));
                popup.inflate(R.menu.menuadap);
            }


            popup.setOnMenuItemClickListener(new SearchMenuItemListener(this));

            //displaying the popup
            popup.show();  //showing popup menu

        } else
            Toast.makeText(SearchResultAdapter.getAdapterContext(adapter), R.string.no_internet, Toast.LENGTH_SHORT).show();


    }
}
