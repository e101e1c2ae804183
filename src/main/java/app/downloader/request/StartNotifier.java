package app.downloader.request;

/**
 * Calls progressListener.onStart if set; unlike the failure and completion notifiers, it never
 * releases the request.
 */
public class StartNotifier implements Runnable {

    public final Request2 request;

    public StartNotifier(Request2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.progressListener != null) {
            request.progressListener.onStart();
        }
    }

}
