package c.j.b.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.j.b.d.a.b.c_2;
import c.j.b.d.a.f.Task;

/**
 * Stand-in for Play Core's in-app AppUpdateManager (short name c.j.b.d.a.a.d_2). The store is not
 * reachable: it always reports that no update is available, so no update flow starts or installs.
 */
public class d_2 {

    /** The store's install service. */
    public final InstallService a = new InstallService();
    public final Context c;
    public c_2 listener;

    public d_2(Context context) {
        this.c = context;
    }

    /** The current update information: none available, nothing installing. */
    public Task getAppUpdateInfo() {
        return new Task(new l(1, 0));
    }

    public void registerListener(c_2 listener) {
        this.listener = listener;
    }

    /** Starts an update flow for info; returns whether one started. */
    public boolean a(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return info.a(updateType);
    }

    /**
     * The store's install service.
     */
    public static class InstallService {

        /** Installs a downloaded update of the package; there is never one here. */
        public void b(String packageName) {
        }
    }
}
