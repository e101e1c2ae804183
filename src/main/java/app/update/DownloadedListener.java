package app.update;

import android.util.Log;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class DownloadedListener implements c.j.b.d.a.f.a_2 {

    public DownloadedListener(UpdateManager manager) {
    }

    @Override
    public void a(Object obj) {
        // Acts on the static UpdateManager.instance, not on the constructor argument, and only for
        // the value 11.
        if (((c.j.b.d.a.a.a_2) obj).a() == 11) {
            Log.d("InAppUpdateManager", "An update has been downloaded");
            UpdateManager.onUpdateDownloaded(UpdateManager.instance);
        }
    }
}
