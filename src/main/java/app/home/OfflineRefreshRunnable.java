/*
 * Runnable that reruns OfflineFragment.loadOfflineThemes; OfflineFragment.onResume posts it with a
 * 200 ms delay.
 */
package app.home;

public class OfflineRefreshRunnable implements Runnable {
    public final OfflineFragment offlineFragment;

    public OfflineRefreshRunnable(OfflineFragment fragment) {
        this.offlineFragment = fragment;
    }

    @Override
    public void run() {
        this.offlineFragment.loadOfflineThemes();
    }
}
