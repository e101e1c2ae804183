package com.google.android.play.core.install;

/**
 * Stand-in for Play Core's InstallState.
 */
public class InstallState {

    public final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    /** The install status (11 = downloaded). */
    public int installStatus() {
        return installStatus;
    }
}
