/*
 * Tells the request's download listener, if any, that the download completed, then releases the
 * request.
 */
package app.downloader.request;

public class CompleteNotifier implements Runnable {

    public final DownloadRequest request;

    public CompleteNotifier(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.downloadListener != null) {
            request.downloadListener.onComplete();
        }
        // Release comes after the callback, since it clears downloadListener.
        DownloadRequest.release(request);
    }

}
