/*
 * Turns byte counts from the downloader into a percentage on the donut progress bar of the
 * download task's activity.
 */
package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener for tracking image download progress.
 * Updates the donut progress bar. Has two modes:
 * full range (0-100%) or second part (50-100%).
 */
public class ImageProgressListener implements app.downloader.OnProgressListener {

    public final MainActivity.DownloadTask owner;
    public final boolean fullRange;

    public ImageProgressListener(MainActivity.DownloadTask owner, boolean fullRange) {
        this.owner = owner;
        this.fullRange = fullRange;
    }

    @Override
    public void onProgress(app.downloader.Progress progress) {
        long rePr;
        // Multiplying before dividing keeps integer precision: 300 of 600 bytes gives 50 in full
        // range, or 50 + 25 = 75 otherwise, following the 0 to 50 half that SoundProgressListener
        // fills.
        if (fullRange) {
            rePr = (100 * progress.currentBytes) / progress.totalBytes;
        } else {
            rePr = 50 + (50 * progress.currentBytes) / progress.totalBytes;
        }

        owner.activity.donutProgress.setProgress((int) rePr);
        Log.e("OnProgressListenerImage", "currentBytes :-  " + progress.currentBytes + "  totalBytes :-  " + progress.totalBytes);
    }
}
