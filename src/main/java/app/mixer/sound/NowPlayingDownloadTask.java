package app.mixer.sound;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import app.util.AppGlobals;

import app.mixer.model.Theme;
import com.andrelex.R;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.mixer.core.PlayService;
import com.example.meditationrelaxation.view.DonutProgress;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sound track downloader for on-demand playback *UNAVAILABLE LOCALLY*
 */
public class NowPlayingDownloadTask extends AsyncTask<Void, Integer, String> {
    // Link to the sound adapter
    public final NowPlayingAdapter adapter;

    // Reference to sound track
    public final Theme sound;

    // Reference to the DonutProgress object
    public final DonutProgress progressView;

    // Reference to download badge image
    public final ImageView badgeView;

    // Position within the sound list
    public final int position;

    /**
     * Constructor for DownloadTask extending AsyncTask
     * @param adapter Reference to hosting sound adapter
     * @param pos Position of this task in the overall ArrayList
     */
    public NowPlayingDownloadTask(NowPlayingAdapter adapter, Theme sound, DonutProgress progressView, ImageView badgeView, int pos) {
        this.adapter = adapter;
        this.sound = sound;
        this.progressView = progressView;
        this.badgeView = badgeView;
        this.position = pos;
    }

    /**
     * Defines what this task will do in the background
     * @param voids Array of parameters (none needed)
     * @return "000" if download fails, otherwise the name of the downloaded file
     */
    @Override
    public String doInBackground(Void... voids) {
        // "000" means failure; every exception below, from URL parsing to writing, ends here, and
        // onPostExecute then offers a retry.
        String fileName = "000";
        // The streams are declared here so that a failed download closes them too.
        InputStream read = null;
        FileOutputStream out = null;

        // First, try to download the file
        try {
            // Shares MyApplication.mixerDownloadRunning with DownloadTask, so a download in either adapter
            // blocks starting one in the other until onPostExecute clears it.
            MyApplication.mixerDownloadRunning = true;
            // Outline required params for download
            Context context = adapter.activity;
            // Saved under themeName with openFileOutput, the same name NowPlayingAdapter probes
            // with openFileInput; an existing file of that name is overwritten.
            fileName = sound.themeName;
            String fileUrl = sound.soundFile;

            // Build the connection
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            read = connection.getInputStream();
            out =
                    context.openFileOutput(fileName, Context.MODE_PRIVATE);

            // Initiate download process
            byte data[] = new byte[1024];
            long total = 0;
            int count;
            // getContentLength is -1 when the length is unknown; then no progress is published.
            int length = connection.getContentLength();
            while ((count = read.read(data)) != -1) {
                out.write(data, 0, count);

                total += (long) count;
                if (length > 0) {
                    // Long arithmetic keeps total*100 from overflowing past 21,474,836 bytes.
                    // Example: 768 of 1024 bytes gives 75.
                    int progress = (int) (total * 100 / (long) length);
                    publishProgress(progress);
                }
            }

            // Close connection
            if (out != null) {
                out.close();
            }
            read.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) out.close();
                if (read != null) read.close();
            } catch (Exception ignored) {
            }
            adapter.activity.deleteFile(sound.themeName);
            fileName = "000";
        }

        // Return final file, if downloaded
        return fileName;
    }

    /**
     * Post-execution result handling
     * @param result Parameter to store task response, in this case the file name of the downloaded
     *               audio file
     */
    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // First, clear the download flag and hide the progress bar
        try {
            // Runs on success and failure alike, so the flag never stays set after a finished
            // task.
            MyApplication.mixerDownloadRunning = false;
            progressView.setVisibility(View.GONE);
        } catch (Exception e) {
        }

        // Check the result of download request
        if (result.equalsIgnoreCase("000")) {
            // File not downloaded
            try {
                // Badge shown again because togglePlay hid it when the download began.
                badgeView.setVisibility(View.VISIBLE);
                AppGlobals.showConfirmDialog(adapter.activity, true,
                        adapter.activity.getString(R.string.title_download_mp3),
                        adapter.activity.getString(R.string.mes_doownload_mp3),
                        adapter.activity.getString(R.string.retry),
                        adapter.activity.getString(R.string.cancel),
                        new NowPlayingRetryDownloadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // File downloaded, begin playing
            sound.selected = !sound.selected;
            adapter.notifyDataSetChanged();
            sound.downloaded = true;
            adapter.activity.onThemeToggled(adapter.category, sound);
            try {
                // Success path: selected and downloaded are already updated, but PlayService is not
                // started once the activity is finishing.
                if (!adapter.activity.isFinishing()) {
                    Intent i = new Intent(adapter.activity, PlayService.class);
                    i.putExtra("MELODY", sound);
                    adapter.activity.startService(i);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Manages progress updates
     * @param values Integer array containing the download progress values (always length 1)
     */
    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // For every progress value available
        if (values != null && values.length > 0) {
            // values[0] is a percentage from 0 to 100, published only when the content length was
            // known.
            try {
                // Update the {@link DonutProgress} object
                progressView.setProgress(values[0]);

                // Report the progress to the activity
                adapter.activity.updateProgress(values[0]);
            } catch (Exception e) {
            }
        }
    }
}
