package app.home;

/**
 * Rebuilds HomeFragment3's list through setupList when posted.
 */
public class ThemeRefreshRunnable implements Runnable {
    public final HomeFragment3 themeFragment;

    public ThemeRefreshRunnable(HomeFragment3 homeFragment3) {
        this.themeFragment = homeFragment3;
    }

    @Override
    public void run() {
        this.themeFragment.setupList();
    }
}
