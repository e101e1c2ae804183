/*
 * Click handler for a CategoryAdapter card that makes the item at a fixed position the current
 * one. It resets Services, copies the item's name, large image and sound URL into the static
 * PlayerState fields, and refreshes the activity's download and favourite icons. Finally it calls
 * loadInterstitialAd with the activity and the position.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.andrelex.R;
import app.player.state.PlayerState;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.services.Services;

public class CategoryItemPlayListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryItemPlayListener(CategoryAdapter adapter, int position)
    {this.adapter = adapter;
        this.position = position; }

    @Override
    public void onClick(final View view)
    {
        // A downloaded item passes without a network; any other item needs isNetworkAvailable to
        // return true.
        if ((adapter.isNetworkAvailable()) || adapter.fragment.items.get(position).downloaded) {

            Services.reset();

            PlayerState.themeName = adapter.fragment.items.get(position).themeName;
            PlayerState.imageUrl = adapter.fragment.items.get(position).thumbBig;
            PlayerState.soundUrl = adapter.fragment.items.get(position).soundFile;
            // fragment.getActivity() must be a MainActivity for the icon updates below, or the casts throw.
            PlayerState.currentItem = adapter.fragment.items.get(position);

            ((MainActivity) adapter.fragment.getActivity()).updateDownloadIcon(adapter.fragment.items.get(position));

            ((MainActivity) adapter.fragment.getActivity()).updateFavouriteIcon(adapter.fragment.items.get(position));
            // Unlike ThemeGridPlayListener, this class makes no startPlayback call. Its last step
            // hands the activity and position to loadInterstitialAd.
            MyApplication.instance.loadInterstitialAd(adapter.fragment.getActivity(),null,position,3);

        }
        else
        {
            Toast.makeText(adapter.fragment.getActivity(),R.string.no_internet,Toast.LENGTH_SHORT).show();
        }
    }
}
