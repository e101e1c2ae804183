package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty pause listener for the download task.
 */
public class ImagePauseListener implements app.downloader.PauseListener {

    /**
     * Has an empty body and does not keep the owner task.
     */
    public ImagePauseListener(MainActivity.DownloadTask owner) {
    }

    @Override
    public void onPause() {
    }
}
