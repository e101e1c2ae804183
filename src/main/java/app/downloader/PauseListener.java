package app.downloader;

/**
 * Told when a download is paused.
 */
public interface PauseListener {

    void onPause();
}
