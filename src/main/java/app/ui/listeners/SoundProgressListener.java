package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener for tracking download progress in bytes.
 * Updates the donut progress bar with the first half (0-50%).
 */
public class SoundProgressListener implements app.downloader.OnProgressListener {

    public final MainActivity.DownloadTask owner;

    /**
     * Creates listener with DownloadTask reference.
     */
    public SoundProgressListener(MainActivity.DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(app.downloader.Progress progress) {
        float rePr;

        // Maps bytes onto 0–50, the first half of the ring: 5,000,000 of 10,000,000 bytes gives
        // 25.
        rePr = (50 * progress.currentBytes) / progress.totalBytes;
        Log.e("PrProgress", rePr + "");
        Log.e("OnProgressListener", "currentBytes :-  " + progress.currentBytes + "  totalBytes :-  " + progress.totalBytes);
        owner.activity.donutProgress.setProgress((int) (rePr));
    }
}
