package app.downloader.request;

import app.downloader.DownloadError;

/**
 * Delivers a failure to the request's listener on the callback executor, then releases the
 * request.
 */
public class FailureNotifier implements Runnable {

    public final DownloadRequest request;
    public final DownloadError listener;

    public FailureNotifier(DownloadRequest request, DownloadError listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (request.startListener != null) {
            request.startListener.onError(listener);
        }
        // Must follow the callback, because release clears startListener and drops the request
        // from the registry.
        DownloadRequest.release(request);
    }

}
