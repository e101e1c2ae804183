/*
 * Copies the item's name, large image and sound URL into the static PlayerState fields. It then
 * drives MainActivity directly in this order: download icon, now-playing index, start playback,
 * save the current song, favourite icon. adapter.context must be a MainActivity, or the casts
 * throw ClassCastException.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.andrelex.R;
import app.player.state.PlayerState;
import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Plays the item at a fixed position in ThemeGridAdapter.items. A downloaded item can play without
 * a network.
 */
public class ThemeGridPlayListener implements View.OnClickListener
{

    public final ThemeGridAdapter adapter;
    public final int position;

    public ThemeGridPlayListener(ThemeGridAdapter adapter,int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {

        // A downloaded item passes the check even when isNetworkAvailable returns false.
        if ((adapter.isNetworkAvailable()) || adapter.items.get(position).downloaded)
        {
            PlayerState.themeName = adapter.items.get(position).themeName;
            PlayerState.imageUrl = adapter.items.get(position).thumbBig;
            PlayerState.soundUrl = adapter.items.get(position).soundFile;
            // PlayerState is fully written before any MainActivity call below.
            PlayerState.currentItem = adapter.items.get(position);

            ((MainActivity) adapter.context).updateDownloadIcon(adapter.items.get(position));


            ((MainActivity) adapter.context).setNowPlaying(position);
            ((MainActivity) adapter.context).startPlayback();
            ((MainActivity) adapter.context).saveCurrentSong();

            ((MainActivity) adapter.context).updateFavouriteIcon(adapter.items.get(position));
        }
        else {
            // Without a network, a row that is not downloaded only shows this toast.
            Toast.makeText(adapter.context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }


    }
}
