package app.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a background pool; listeners are called on the main thread, since they touch views.
 */
public class ExecutorBundle {

    public final Executor callbackExecutor;
    public final ExecutorService downloadExecutor;

    public ExecutorBundle() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callbackExecutor = mainHandler::post;
        downloadExecutor = Executors.newFixedThreadPool(2);
    }
}
