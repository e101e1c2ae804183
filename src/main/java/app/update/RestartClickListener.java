package app.update;

import android.view.View;

import com.example.meditationrelaxation.updatemanager.UpdateManager;

public class RestartClickListener implements View.OnClickListener {
    public final UpdateManager updateManager;

    public RestartClickListener(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public void onClick(View view) {
        c.j.b.d.a.a.d_2 manager = (c.j.b.d.a.a.d_2) updateManager.appUpdateManager;
        // The field is read on each click, so a later replacement of appUpdateManager takes
        // effect.
        manager.a.b(manager.c.getPackageName());
    }
}
