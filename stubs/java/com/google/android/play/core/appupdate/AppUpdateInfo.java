package com.google.android.play.core.appupdate;

/**
 * Stand-in for Play Core's AppUpdateInfo.
 */
public abstract class AppUpdateInfo {

    /** The install status (11 = downloaded). */
    public abstract int installStatus();

    /** Whether an update of this type (0 flexible, 1 immediate) may start. */
    public abstract boolean isUpdateTypeAllowed(int updateType);
}
