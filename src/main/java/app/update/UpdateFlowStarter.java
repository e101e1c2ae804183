/*
 * Goes on with an update once the info arrives: when the check below passes, it asks the
 * AppUpdateManager of the static UpdateManager.instance to launch the update flow. The call passes
 * that instance's update type, the activity of the manager given to the constructor, and request
 * code 781.
 */
package app.update;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateInfoImpl;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class UpdateFlowStarter implements OnSuccessListener {
    public final UpdateManager updateManager;

    public UpdateFlowStarter(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        // Only an updateAvailability of 3 goes on; any other value returns without action.
        if (((AppUpdateInfoImpl) updateInfo).updateAvailability != 3) {
            return;
        }
        // The flow's result comes back to that activity's onActivityResult under request code 781.
        try {
            ((AppUpdateManager) UpdateManager.getAppUpdateManager(UpdateManager.instance)).startUpdateFlowForResult(updateInfo, UpdateManager.getUpdateType(UpdateManager.instance), updateManager.getActivity(), 781);
        } catch (IntentSender.SendIntentException ex) {
            // A failed launch is only logged, and no retry is made here.
            Log.d("InAppUpdateManager", "" + ex.getMessage());
        }
    }
}
