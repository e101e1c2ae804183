/*
 * Plays a search result when its row is tapped. If the network is available or the item is
 * downloaded, it fills PlayerState from the item, has MainActivity update its icons, mark the
 * position, start playback and save the current song, then hides the soft keyboard. Otherwise it
 * shows a no-internet toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

public class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    public final SearchResultAdapter.SearchViewHolder holder;
    public final ThemeItem item;
    public final int position;

    /**
     * The item object is captured at bind time, so a later refilter does not change what this
     * listener plays.
     */
    public SearchItemClickListener(SearchResultAdapter adapter, ThemeItem item, int position, SearchResultAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isNetworkAvailable() || item.downloaded) {
            PlayerState.themeName = item.themeName;
            PlayerState.imageUrl = item.thumbBig;
            PlayerState.soundUrl = item.soundFile;
            PlayerState.currentItem = item;

            ((MainActivity) SearchResultAdapter.getAdapterContext(adapter)).updateDownloadIcon(item);
            ((MainActivity) SearchResultAdapter.getAdapterContext(adapter)).setNowPlaying(position);
            ((MainActivity) SearchResultAdapter.getAdapterContext(adapter)).startPlayback();
            ((MainActivity) SearchResultAdapter.getAdapterContext(adapter)).saveCurrentSong();
            ((MainActivity) SearchResultAdapter.getAdapterContext(adapter)).updateFavouriteIcon(item);
            // The keyboard is hidden through the tapped row view's window token.
            SearchResultAdapter.hideKeyboard(SearchResultAdapter.getAdapterContext(adapter), holder.itemView);
        } else
            Toast.makeText(SearchResultAdapter.getAdapterContext(adapter), R.string.no_internet, Toast.LENGTH_SHORT).show();

    }
}
