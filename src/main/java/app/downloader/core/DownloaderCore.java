/*
 * Lazily creates one shared core whose executorSupplier holds an ExecutorBundle, which callers
 * cast back to that type.
 */
package app.downloader.core;

/**
 * Holds the downloader's executors.
 */
public class DownloaderCore {

    private static DownloaderCore instance;

    public final Object executorSupplier = new ExecutorBundle();

    public static synchronized DownloaderCore getInstance() {
        if (instance == null) {
            instance = new DownloaderCore();
        }
        return instance;
    }
}
