/*
 * Success callback for an update-info query: when installStatus equals 11, it logs and calls
 * UpdateManager.onUpdateDownloaded on the static UpdateManager.instance.
 */
package app.update;

import android.util.Log;

import com.example.meditationrelaxation.updatemanager.UpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public class DownloadedListener implements OnSuccessListener {

    public DownloadedListener(UpdateManager manager) {
    }

    @Override
    public void onSuccess(Object obj) {
        if (((AppUpdateInfo) obj).installStatus() == 11) {
            Log.d("InAppUpdateManager", "An update has been downloaded");
            UpdateManager.onUpdateDownloaded(UpdateManager.instance);
        }
    }
}
