package app.home;

/**
 * Listener whose call does nothing; the constructor argument is ignored.
 */
public class NoOpCallback implements HomePageFragment.Listener {
    public NoOpCallback(HomePageFragment homePageFragment) {
    }
    public void call() {
    }
}
