/*
 * Fills the downloader's start callback for a download task; the constructor and onStart both do
 * nothing.
 */
package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty listener for the download task.
 */
public class ImageStartListener implements app.downloader.StartListener {

    public ImageStartListener(MainActivity.DownloadTask owner) {
    }

    @Override
    public void onStart() {
    }
}
