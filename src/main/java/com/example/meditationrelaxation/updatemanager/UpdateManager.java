package com.example.meditationrelaxation.updatemanager;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import app.update.DownloadedListener;
import app.update.InstallStateListener;
import app.update.RestartClickListener;
import app.update.UpdateAvailableListener;
import app.update.UpdateFlowStarter;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * In-app updates through the store's update manager: checks for an update, starts its flow, and
 * offers to install one that has been downloaded.
 */
public class UpdateManager {

    /**
     * The one shared instance, created by MainActivity.
     */
    public static UpdateManager instance;

    public final MainActivity activity;
    public final Object appUpdateManager;
    /**
     * The update type: 0 flexible, 1 immediate.
     */
    public int updateType;

    public UpdateManager(MainActivity activity) {
        this.activity = activity;
        appUpdateManager = new AppUpdateManager(activity);
        ((AppUpdateManager) appUpdateManager).registerListener(new InstallStateListener(this));
    }

    public UpdateManager mode(int updateType) {
        this.updateType = updateType;
        return this;
    }

    /**
     * Starts the update flow when an update is available.
     */
    public void checkForUpdate() {
        ((AppUpdateManager) appUpdateManager).getAppUpdateInfo().addOnSuccessListener(new UpdateAvailableListener(this));
    }

    /**
     * Resumes an update flow in progress, and offers to install an update already downloaded.
     */
    public void checkUpdateState() {
        ((AppUpdateManager) appUpdateManager).getAppUpdateInfo().addOnSuccessListener(new UpdateFlowStarter(this))
                .addOnSuccessListener(new DownloadedListener(this));
    }

    public void startUpdate(AppUpdateInfo info) {
        try {
            ((AppUpdateManager) appUpdateManager).startUpdateFlowForResult(info, updateType, activity, 781);
        } catch (IntentSender.SendIntentException ex) {
            Log.d("InAppUpdateManager", "" + ex.getMessage());
        }
    }

    /**
     * Offers to install the downloaded update.
     */
    public static void onUpdateDownloaded(UpdateManager manager) {
        Snackbar snackbar = Snackbar.make(manager.activity.findViewById(android.R.id.content),
                "An update has been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new RestartClickListener(manager));
        snackbar.show();
    }

    public static Object getAppUpdateManager(UpdateManager manager) {
        return manager.appUpdateManager;
    }

    public static int getUpdateType(UpdateManager manager) {
        return manager.updateType;
    }

    public Activity getActivity() {
        return activity;
    }
}
