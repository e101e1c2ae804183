/*
 * Holds a CategoryFragment so that a Handler or view can run setupList later. The reference is
 * kept until the runnable is dropped.
 */
package app.home;

/**
 * Rebuilds CategoryFragment's list through setupList when posted.
 */
public class ThemeRefreshRunnable implements Runnable {
    public final CategoryFragment themeFragment;

    public ThemeRefreshRunnable(CategoryFragment categoryFragment) {
        this.themeFragment = categoryFragment;
    }

    @Override
    public void run() {
        this.themeFragment.setupList();
    }
}
