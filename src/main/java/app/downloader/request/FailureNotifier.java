package app.downloader.request;

import app.downloader.DownloadError;

/**
 * Delivers a failure to the request's listener on the callback executor, then releases the
 * request.
 */
public class FailureNotifier implements Runnable {

    public final DownloadRequest request;
    public final DownloadError error;

    public FailureNotifier(DownloadRequest request, DownloadError error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        if (request.downloadListener != null) {
            request.downloadListener.onError(error);
        }
        // Must follow the callback, because release clears downloadListener and drops the request
        // from the registry.
        DownloadRequest.release(request);
    }

}
