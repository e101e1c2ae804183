/*
 * Fills the downloader's start callback slot for a download task; it keeps no reference and
 * onStart does nothing.
 */
package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty listener for the download task.
 */
public class SoundStartListener implements app.downloader.StartListener {

    public SoundStartListener(MainActivity.DownloadTask task) {
    }

    @Override
    public void onStart() {
    }
}
