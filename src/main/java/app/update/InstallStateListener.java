/*
 * Receives install-state changes and, when installStatus equals 11, logs and calls
 * UpdateManager.onUpdateDownloaded with the manager given to the constructor.
 */
package app.update;

import android.util.Log;

import com.example.meditationrelaxation.updatemanager.UpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class InstallStateListener implements InstallStateUpdatedListener {
    public final UpdateManager updateManager;

    public InstallStateListener(UpdateManager manager) {
        updateManager = manager;
    }

    /**
     * The method takes Object and casts it to InstallState, so any other argument type throws
     * ClassCastException.
     */
    public void onStateUpdate(Object obj) {
        if (((InstallState) obj).installStatus() == 11) {
            Log.d("InAppUpdateManager", "An update has been downloaded");
            UpdateManager.onUpdateDownloaded(updateManager);
        }
    }
}
