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
 * Downloads a Theme's soundFile into app-private storage under its themeName, the name togglePlay
 * and bind probe with openFileInput, then starts playback on success.
 */
public class DownloadTask extends AsyncTask<Void, Integer, String> {
    // Link to the sound adapter
    public final SoundAdapter adapter;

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
    public DownloadTask(SoundAdapter adapter, Theme sound, DonutProgress progressView, ImageView badgeView, int pos) {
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
        // "000" is the failure marker; any exception below, including a bad URL or a broken
        // stream, returns it instead of a file name.
        String fileName = "000";
        // The streams are declared here so that a failed download closes them too.
        InputStream read = null;
        FileOutputStream out = null;

        // First, try to download the file
        try {
            // Stays true until onPostExecute; while it is set, togglePlay starts no new download
            // and shows a wait toast instead.
            MyApplication.mixerDownloadRunning = true;
            // Outline required params for download
            Context context = adapter.activity;
            // openFileOutput without append mode overwrites any existing private file of this
            // name.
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
            // Is -1 when the server sends no length; no progress is published then.
            int length = connection.getContentLength();
            while ((count = read.read(data)) != -1) {
                out.write(data, 0, count);

                total += count;
                if (length > 0) {
                    // Computed in long so total*100 cannot overflow; as int it would wrap past
                    // 21,474,836 bytes. Example: 512 of 2048 bytes gives 25.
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
            // Cleared on failure too, so confirming the retry dialog can start a new download.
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
                        new RetryDownloadCallback(this));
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
                // Reached only on success, after selected was flipped and downloaded set; playback is
                // not started once the activity is finishing.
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
