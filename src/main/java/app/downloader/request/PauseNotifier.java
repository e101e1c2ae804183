package app.downloader.request;

/**
 * Calls pauseListener.onPause if set; the request stays registered and keeps its listeners.
 */
public class PauseNotifier implements Runnable {

    public final Request2 request;

    public PauseNotifier(Request2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.pauseListener != null) {
            request.pauseListener.onPause();
        }
    }

}
