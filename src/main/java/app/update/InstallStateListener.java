package app.update;

import android.util.Log;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class InstallStateListener implements c.j.b.d.a.b.c_2 {
    public final UpdateManager updateManager;

    public InstallStateListener(UpdateManager manager) {
        updateManager = manager;
    }

    public void a(Object obj) {
        // Only the value 11 reaches UpdateManager.onUpdateDownloaded; every other value is ignored
        // without logging.
        if (((c.j.b.d.a.b.b_2) obj).a() == 11) {
            Log.d("InAppUpdateManager", "An update has been downloaded");
            UpdateManager.onUpdateDownloaded(updateManager);
        }
    }
}
