package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty listener for the download task.
 */
public class DownloadCancelStub implements app.downloader.StartListener {

    /**
     * Has an empty body and does not keep the task.
     */
    public DownloadCancelStub(MainActivity.DownloadTask task) {
    }

    @Override
    public void onStart() {
    }
}
