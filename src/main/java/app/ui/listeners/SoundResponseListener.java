package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty listener for the download task.
 */
public class SoundResponseListener implements app.downloader.ResponseListener {

    /**
     * Has no body and does not keep the owner task.
     */
    public SoundResponseListener(MainActivity.DownloadTask owner) {
    }
}
