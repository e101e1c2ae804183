package app.downloader.request;

public class CompleteNotifier implements Runnable {

    public final Request2 request;

    public CompleteNotifier(Request2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.startListener != null) {
            request.startListener.onComplete();
        }
        Request2.release(request);
    }

}
