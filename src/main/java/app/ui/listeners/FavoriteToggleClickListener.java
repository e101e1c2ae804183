package app.ui.listeners;

import android.view.View;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

import app.player.state.PlayerState;
import app.storage.FavoriteStore;

/**
 * Toggles song favorite status when user taps the favorite icon.
 * Shows a snackbar message and updates the icon based on whether
 * the song is now favorited or not.
 */
public class FavoriteToggleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FavoriteToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the overlay and calls callRestartHideTimer before toggling, the same as the seek
        // and collapse buttons.
        activity.setOverlayVisible(true);
        MainActivity.callRestartHideTimer(activity);

        // The stored state of PlayerState.currentItem picks the branch; the icon and snackbar then
        // reflect the new state.
        if (FavoriteStore.getInstance(activity).isFavorite(PlayerState.currentItem)) {
            // removeFavorite takes the activity as an argument, while addFavorite does not.
            FavoriteStore.getInstance(activity).removeFavorite(activity, PlayerState.currentItem);
            activity.favouriteIcon.setImageResource(R.drawable.ic_icon_favourite_emty);
            activity.showSnackbar(activity.getString(R.string.removed_from_favorite));
        } else {
            FavoriteStore.getInstance(activity).addFavorite(PlayerState.currentItem);
            activity.favouriteIcon.setImageResource(R.drawable.ic_icon_favourite);
            activity.showSnackbar(activity.getString(R.string.added_to_favorite));
        }
    }
}
