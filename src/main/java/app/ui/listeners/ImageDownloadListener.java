/*
 * Reports how a download task's transfer ends to its MainActivity: on either outcome it hides the
 * donut progress, shows the download icon and a toast, and clears the song's downloading flag.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener for image download completion and errors.
 * Shows a toast notification when download finishes or fails,
 * and hides the progress indicator.
 */
public class ImageDownloadListener implements app.downloader.DownloadListener {

    /**
     * Task whose activity and song both callbacks update.
     */
    public final MainActivity.DownloadTask owner;

    /**
     * Creates listener with DownloadTask reference.
     */
    public ImageDownloadListener(MainActivity.DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Log.e("OnProgressListener", "Complete");

        owner.activity.donutProgress.setVisibility(View.GONE);
        owner.activity.downloadIcon.setVisibility(View.VISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), R.string.complete, Toast.LENGTH_SHORT).show();
        owner.song.setDownloading(false);
        // Only success marks the song downloaded and swaps in the done icon; after an error the
        // icon is made visible with whatever image it already had.
        owner.song.downloaded = true;
        owner.activity.downloadIcon.setImageResource(R.drawable.ic_icon_offlines_done);
    }

    @Override
    public void onError(app.downloader.DownloadError error) {
        Log.e("OnProgressListener", "Error");
        owner.activity.donutProgress.setVisibility(View.GONE);
        owner.activity.downloadIcon.setVisibility(View.VISIBLE);
        Toast.makeText(owner.activity.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
        owner.song.setDownloading(false);
    }
}
