package app.adapter;

import android.view.View;
import android.widget.Toast;

import app.player.state.PlayerState;
import app.reminder.ThemeItem;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.services.Services;

/**
 * Plays a theme of a home-page strip when a network is up or the theme is downloaded; otherwise
 * it only shows a no-internet toast. Playback goes through the interstitial broker (type 2), which
 * then calls the adapter's listener.
 */
public class ThemeStripPlayListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;

    public ThemeStripPlayListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ThemeItem item = adapter.items.get(position);
        if (adapter.isNetworkAvailable() || item.downloaded) {
            // The current player is dropped before PlayerState is replaced with the chosen item.
            Services.reset();
            PlayerState.themeName = item.themeName;
            PlayerState.imageUrl = item.thumbBig;
            PlayerState.soundUrl = item.soundFile;
            PlayerState.currentItem = item;
            ((MainActivity) adapter.context).updateDownloadIcon(item);
            ((MainActivity) adapter.context).updateFavouriteIcon(item);
            MyApplication.instance.loadInterstitialAd(adapter.context, adapter.listener, position, 2);
        } else {
            Toast.makeText(adapter.context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }
}
