package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

public class DownloadClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The overlay is shown and its hide timer restarted on every click, whether the download
     * starts or permission is requested instead.
     */
    @Override
    public void onClick(View view) {
        activity.setOverlayVisible(true); // Show overlay on interaction
        MainActivity.callRestartHideTimer(activity); // Restart the overlay hide timer
        if (MainActivity.callHasStoragePermission(activity)) {
            MainActivity.callDownloadCurrentSong(activity); // Initiate song download
        } else {
            MainActivity.callRequestStoragePermission(activity); // Request storage permission if not granted
        }
    }
}
