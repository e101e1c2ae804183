/*
 * Runnable that calls the request's pause listener when one is set; unlike the failure notifier,
 * it never releases the request.
 */
package app.downloader.request;

public class PauseNotifier implements Runnable {

    public final DownloadRequest request;

    public PauseNotifier(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.pauseListener != null) {
            request.pauseListener.onPause();
        }
    }

}
