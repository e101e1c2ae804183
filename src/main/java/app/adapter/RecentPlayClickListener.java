/*
 * Starts playback of a recent item when its row is tapped. It reads mobile and Wi-Fi state through
 * AppGlobals.networkState. If either one is online, or the item is already downloaded, it copies
 * the item's name, big thumbnail, sound file and the item itself into PlayerState, then drives
 * MainActivity through a fixed series of calls. If the device is offline and the item is not
 * downloaded, the tap does nothing and shows no message.
 */
package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.util.AppGlobals;

import app.player.state.PlayerState;
import com.example.meditationrelaxation.Activity.MainActivity;

public class RecentPlayClickListener implements View.OnClickListener {

    public final int position;
    public final RecentAdapter adapter;

    public RecentPlayClickListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.context must be a MainActivity; the same context supplies the connectivity
        // service here.
        ConnectivityManager cm =
                (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isConnected = false;
        // The mobile and Wi-Fi networks count as online when either is connected or connecting. Any other
        // state leaves isConnected false.
        if (((AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED) ||
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING) ||
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING) ||
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED))) {
            isConnected = true;

        } else if (
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED) ||
                        (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
            isConnected = false;
        }
        // A downloaded item plays even when both networks are down.
        if (isConnected || adapter.items.get(position).downloaded) {
            PlayerState.themeName = adapter.items.get(position).themeName;
            PlayerState.imageUrl = adapter.items.get(position).thumbBig;
            PlayerState.soundUrl = adapter.items.get(position).soundFile;
            // PlayerState is filled before the MainActivity calls. Those calls then run in this
            // order: update the download icon, mark the position as now playing, start playback,
            // save the current song, update the favourite icon.
            PlayerState.currentItem = adapter.items.get(position);

            ((MainActivity) adapter.context).updateDownloadIcon(adapter.items.get(position));
            ((MainActivity) adapter.context).setNowPlaying(position);
            ((MainActivity) adapter.context).startPlayback();
            ((MainActivity) adapter.context).saveCurrentSong();
            ((MainActivity) adapter.context).updateFavouriteIcon(adapter.items.get(position));

        }
    }
}
