package app.update;

import android.content.IntentSender;
import android.util.Log;

import c.j.b.d.a.a.l;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class UpdateFlowStarter implements c.j.b.d.a.f.a_2 {
    public final UpdateManager updateManager;

    public UpdateFlowStarter(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void a(Object obj) {
        c.j.b.d.a.a.a_2 updateInfo = (c.j.b.d.a.a.a_2) obj;
        // Only a c_4 of 3 goes on; any other value returns without action.
        if (((l) updateInfo).c_4 != 3) {
            return;
        }
        try {
            ((c.j.b.d.a.a.d_2) UpdateManager.getAppUpdateManager(UpdateManager.instance)).a(updateInfo, UpdateManager.getUpdateType(UpdateManager.instance), updateManager.getActivity(), 781);
        } catch (IntentSender.SendIntentException ex) {
            Log.d("InAppUpdateManager", "" + ex.getMessage());
        }
    }
}
