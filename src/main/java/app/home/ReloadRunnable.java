package app.home;

/**
 * Posted with a 200 ms delay from HomeFragment to rebuild the favorites grid.
 */
public class ReloadRunnable implements Runnable {
    public final HomeFragment fragment;
    public ReloadRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
    public void run() {
        this.fragment.refreshList();
    }
}
