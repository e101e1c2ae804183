/*
 * Click handler that asks the manager's appUpdateManager, through its installService, to complete
 * the update for the package of its context.
 */
package app.update;

import android.view.View;

import com.example.meditationrelaxation.updatemanager.UpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManager;

public class RestartClickListener implements View.OnClickListener {
    public final UpdateManager updateManager;

    public RestartClickListener(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void onClick(View view) {
        // The cast fails if appUpdateManager holds any other type.
        AppUpdateManager manager = (AppUpdateManager) updateManager.appUpdateManager;
        manager.installService.completeUpdate(manager.context.getPackageName());
    }
}
