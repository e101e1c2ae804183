package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's in-app AppUpdateManager. The store is not reachable: it always reports
 * that no update is available, so no update flow starts or installs.
 */
public class AppUpdateManager {

    /** The store's install service. */
    public final InstallService installService = new InstallService();
    public final Context context;
    public InstallStateUpdatedListener listener;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** The current update information: none available, nothing installing. */
    public Task getAppUpdateInfo() {
        return new Task(new AppUpdateInfoImpl(1, 0));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        this.listener = listener;
    }

    /** Starts an update flow for info; returns whether one started. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return info.isUpdateTypeAllowed(updateType);
    }

    /**
     * The store's install service.
     */
    public static class InstallService {

        /** Installs a downloaded update of the package; there is never one here. */
        public void completeUpdate(String packageName) {
        }
    }
}
