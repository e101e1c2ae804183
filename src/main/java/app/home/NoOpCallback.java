package app.home;

/**
 * Listener whose call does nothing; the constructor argument is ignored.
 */
public class NoOpCallback implements HomeFragment2.Listener {
    public NoOpCallback(HomeFragment2 homeFragment2) {
    }
    public void call() {
    }
}
