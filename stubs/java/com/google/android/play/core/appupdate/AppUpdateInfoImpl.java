package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo implementation: the values the store reports.
 */
public class AppUpdateInfoImpl extends AppUpdateInfo {

    /** Update availability: 1 none, 2 available, 3 an update in progress. */
    public final int updateAvailability;
    public final int installStatus;

    public AppUpdateInfoImpl(int availability, int installStatus) {
        this.updateAvailability = availability;
        this.installStatus = installStatus;
    }

    @Override
    public int installStatus() {
        return installStatus;
    }

    @Override
    public boolean isUpdateTypeAllowed(int updateType) {
        return updateAvailability == 2;
    }
}
