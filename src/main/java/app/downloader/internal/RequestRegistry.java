/*
 * Holds one process-wide map from request hash to request, shared by execute and release, and a
 * counter that numbers requests as they are queued.
 */
package app.downloader.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.downloader.request.DownloadRequest;

/**
 * The requests that are queued or running, by id.
 */
public class RequestRegistry {

    private static final RequestRegistry instance = new RequestRegistry();

    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequence = new AtomicInteger();

    public static RequestRegistry getInstance() {
        return instance;
    }
}
