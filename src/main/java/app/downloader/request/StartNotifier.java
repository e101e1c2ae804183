package app.downloader.request;

/**
 * Calls startListener.onStart if set; unlike the failure and completion notifiers, it never
 * releases the request.
 */
public class StartNotifier implements Runnable {

    public final DownloadRequest request;

    public StartNotifier(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.startListener != null) {
            request.startListener.onStart();
        }
    }

}
