package app.update;

import android.util.Log;

import c.j.b.d.a.a.l;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class UpdateAvailableListener implements c.j.b.d.a.f.a_2 {
    public final UpdateManager updateManager;

    public UpdateAvailableListener(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void a(Object obj) {
        c.j.b.d.a.a.a_2 info = (c.j.b.d.a.a.a_2) obj;
        // Starts the update only when c_4 equals 2 and info.a(...) returns true for the manager's
        // update type; otherwise it only logs.
        if (((l) info).c_4 == 2 && info.a(UpdateManager.getUpdateType(updateManager))) {
            Log.d("InAppUpdateManager", "Update available");
            updateManager.startUpdate(info);
            return;
        }
        Log.d("InAppUpdateManager", "No Update available");
    }
}
