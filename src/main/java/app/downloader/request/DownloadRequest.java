package app.downloader.request;

import app.downloader.DownloadCallback;
import app.downloader.DownloadError;
import app.downloader.DownloadListener;
import app.downloader.OnProgressListener;
import app.downloader.PauseListener;
import app.downloader.Priority;
import app.downloader.ResponseListener;
import app.downloader.StartListener;
import app.downloader.Status;
import app.downloader.core.DownloaderCore;
import app.downloader.core.ExecutorBundle;
import app.downloader.internal.DownloadTask;
import app.downloader.internal.DownloaderConfig;
import app.downloader.internal.RequestRegistry;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

/**
 * A download request holding file location, timeouts and listeners; execute registers it under a
 * hash of its path and queues it.
 */
public class DownloadRequest {

    public String tag;

    /**
     * The file related information.
     */
    public String url;
    public String dirPath;
    public String fileName;

    /**
     * The hash calculated from the file related information.
     */
    public int hash;

    /**
     * The headers for the request.
     */
    public HashMap<String, List<String>> headers;

    /**
     * The download priority of the request.
     */
    public Priority priority;

    /**
     * Sequence number taken from the registry when the request is queued.
     */
    public int sequenceNumber;

    public long timeout;

    public long startTime;

    /**
     * The connect timeout used to connect with the server.
     */
    public int connectTimeout;

    /**
     * The read timeout used to read the server response data.
     */
    public int readTimeout;


    /**
     * Set to QUEUED by execute, FAILED by fail and CANCELLED by cancel; once CANCELLED, fail and
     * cancel do nothing.
     */
    public Status state;

    /**
     * Notified when the download completes or fails.
     */
    public DownloadListener downloadListener;

    /**
     * Called by PauseNotifier; cleared by release.
     */
    public PauseListener pauseListener;

    /**
     * Notified when the start notification is posted.
     */
    public StartListener startListener;

    /**
     * Cleared by release along with the other listeners.
     */
    public ResponseListener responseListener;

    /**
     * Told of the bytes downloaded so far; cleared by release.
     */
    public OnProgressListener onProgressListener;

    public DownloadRequest(RequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        headers = builder.requestHeaders;
        priority = builder.priorityLevel;
        Object mExtra = builder.extra;

        //Int default value 0 means not set. So the timeouts will get the preset values.
        connectTimeout = builder.connectTimeout == 0 ? DownloaderConfig.instance.getConnectTimeout() : builder.connectTimeout;
        // As with the connect timeout, 0 from the builder selects the configured default read
        // timeout.
        readTimeout = builder.readTimeout == 0 ? DownloaderConfig.instance.getReadTimeout() : builder.readTimeout;
        tag = builder.tagName;
    }

    /**
     * Marks the request FAILED and posts the failure on the callback executor; a cancelled request
     * keeps its state and gets no callback.
     */
    public void fail(final DownloadError error) {
        if (state != Status.CANCELLED) {
            state = Status.FAILED;
            // Assumes the core's executor supplier is an ExecutorBundle; any other type throws
            // ClassCastException.
            final ExecutorBundle config = (ExecutorBundle) DownloaderCore.getInstance().executorSupplier;
            config.callbackExecutor.execute(new FailureNotifier(this, error));
        }
    }

    /**
     * Marks the request CANCELLED, which stops its task, and releases it after the listener calls
     * already posted; a second call does nothing.
     */
    public void cancel() {
        if (state != Status.CANCELLED) {
            state = Status.CANCELLED;
            final ExecutorBundle config = (ExecutorBundle) DownloaderCore.getInstance().executorSupplier;
            config.callbackExecutor.execute(() -> release(this));
        }
    }

    /**
     * Detaches all listeners and removes the registry entry stored under this request's hash; run
     * it only after the last listener call.
     */
    public static void release(DownloadRequest request) {
        request.responseListener = null;
        request.downloadListener = null;
        request.startListener = null;
        request.pauseListener = null;
        request.onProgressListener = null;
        final RequestRegistry registry = RequestRegistry.getInstance();
        registry.requests.remove(Integer.valueOf(request.hash));
    }

    /**
     * Registers and queues the request.
     *
     * @return returns the id for the request.
     */
    public int execute(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;

        // Path key; a null part appears as the text "null". Example: url u, dirPath /d, name f.mp3
        // gives u//d/f.mp3 on Unix.
        final String key = url + File.separator + dirPath + File.separator + fileName;

        StringBuilder sb;
        try {
            // The same path always gives the same digest, so executing the same file twice yields
            // the same id and registry key.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] messageDigest = digest.digest(key.getBytes("UTF-8"));
            sb = new StringBuilder(messageDigest.length * 2);
            for (byte b : messageDigest) {
                // Masking keeps each byte in 0..255 so negative bytes don't print as ffffff..;
                // values below 0x10 get a leading 0, e.g. 0x0a becomes "0a", giving 32 hex
                // characters.
                int i = b & 0xFF;
                if (i < 0x10) sb.append('0');
                sb.append(Integer.toHexString(i));
            }
        } catch (final NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked; MD5 and UTF-8 are required on every
            // Java platform.
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // The id is the String hashCode of the hex text, so different paths can still share one
        // int.
        hash = sb.toString().hashCode();

        final RequestRegistry registry = RequestRegistry.getInstance();
        // Registered before the task is submitted, so the task and release can find it by hash.
        registry.requests.put(hash, this);
        state = Status.QUEUED;

        // Each execute takes the next value of the registry's shared counter.
        sequenceNumber = registry.sequence.incrementAndGet();

        final ExecutorBundle config = (ExecutorBundle) DownloaderCore.getInstance().executorSupplier;
        config.downloadExecutor.submit(new DownloadTask(this));
        return hash;
    }

    /**
     * Accepts a callback; the callback is not stored.
     *
     * @param callback the callback.
     * @return returns the DownloadRequest the call was made from.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public DownloadRequest withCallback(final DownloadCallback callback) {
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public DownloadRequest withPauseListener(final PauseListener pauseListener) {
        // Used by PauseNotifier; cleared by release.
        this.pauseListener = pauseListener;
        return this;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public DownloadRequest withResponseListener(final ResponseListener responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public DownloadRequest withOnProgressListener(final OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Sets the listener notified by the start notification.
     *
     * @param startListener the listener.
     * @return returns the DownloadRequest the call was made from.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public DownloadRequest withStartListener(final StartListener startListener) {
        this.startListener = startListener;
        return this;
    }

}
