package app.downloader;

/**
 * A callback a request accepts and ignores.
 */
public interface DownloadCallback {
}
