package app.downloader.internal;

/**
 * The default timeouts of a request, in milliseconds.
 */
public class DownloaderConfig {

    public static final DownloaderConfig instance = new DownloaderConfig();

    public int getConnectTimeout() {
        return 20000;
    }

    public int getReadTimeout() {
        return 20000;
    }
}
