package app.downloader;

/**
 * Told when a download starts.
 */
public interface StartListener {

    void onStart();
}
