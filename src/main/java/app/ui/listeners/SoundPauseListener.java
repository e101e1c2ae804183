package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty pause listener for the download task.
 */
public class SoundPauseListener implements app.downloader.PauseListener {

    /**
     * Has an empty body and does not keep the task.
     */
    public SoundPauseListener(MainActivity.DownloadTask task) {
    }

    @Override
    public void onPause() {
    }
}
