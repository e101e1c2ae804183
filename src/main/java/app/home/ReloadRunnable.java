package app.home;

/**
 * Posted with a 200 ms delay from FavoritesFragment to rebuild the favorites grid.
 */
public class ReloadRunnable implements Runnable {
    public final FavoritesFragment fragment;
    public ReloadRunnable(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }
    public void run() {
        this.fragment.refreshList();
    }
}
