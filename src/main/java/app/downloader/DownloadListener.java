package app.downloader;

/**
 * Told when a download has finished or failed.
 */
public interface DownloadListener {

    void onComplete();

    void onError(DownloadError error);
}
