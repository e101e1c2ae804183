/*
 * Handles the result of an update-info query. The info is cast to AppUpdateInfoImpl to read
 * updateAvailability, and when both checks pass, UpdateManager.startUpdate receives that same info
 * object.
 */
package app.update;

import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateInfoImpl;
import com.google.android.play.core.tasks.OnSuccessListener;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class UpdateAvailableListener implements OnSuccessListener {
    public final UpdateManager updateManager;

    public UpdateAvailableListener(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the task result is an AppUpdateInfo; the later cast to
        // AppUpdateInfoImpl also requires that concrete type.
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // Starts the update only when updateAvailability equals 2 and info.isUpdateTypeAllowed(...)
        // returns true for the manager's update type; otherwise it only logs.
        if (((AppUpdateInfoImpl) info).updateAvailability == 2 && info.isUpdateTypeAllowed(UpdateManager.getUpdateType(updateManager))) {
            Log.d("InAppUpdateManager", "Update available");
            updateManager.startUpdate(info);
            return;
        }
        Log.d("InAppUpdateManager", "No Update available");
    }
}
