package app.ui.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener for song download completion and errors.
 * On completion it continues with the next download step;
 * marks song as NOT downloading when error occurs.
 */
public class SoundDownloadListener implements app.downloader.DownloadListener {

    public final MainActivity.DownloadTask owner;

    /**
     * Creates listener with DownloadTask reference.
     */
    public SoundDownloadListener(MainActivity.DownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {

        // Marks the song as downloading and then calls startDownload(false) for the next step; the
        // error path clears the flag instead.
        owner.song.setDownloading(true);
        Log.e("OnProgressListener", "Complete");
        owner.startDownload(false);
    }

    @Override
    public void onError(app.downloader.DownloadError error) {
        Log.e("OnProgressListener", "Error");
        // Uses the application context for the toast rather than the activity.
        Toast.makeText(owner.activity.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
        owner.activity.donutProgress.setVisibility(View.GONE);
        owner.activity.downloadIcon.setVisibility(View.VISIBLE);
        owner.song.setDownloading(false);
    }
}
