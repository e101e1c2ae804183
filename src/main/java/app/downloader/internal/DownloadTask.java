/*
 * Runs one request on a pool thread. It posts the start notice, connects with the request's
 * timeouts and headers, streams the body into the target file, and posts progress and then
 * completion. Any IOException goes to request.fail. Cancellation is seen only through
 * request.state, which is checked before starting and between reads.
 */
package app.downloader.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.downloader.DownloadError;
import app.downloader.Progress;
import app.downloader.Status;
import app.downloader.core.DownloaderCore;
import app.downloader.core.ExecutorBundle;
import app.downloader.disk.DiskFile;
import app.downloader.request.CompleteNotifier;
import app.downloader.request.DownloadRequest;
import app.downloader.request.StartNotifier;

/**
 * Fetches a request's URL into dirPath/fileName, telling its listeners on the main thread.
 */
public class DownloadTask implements Runnable {

    public final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.state == Status.CANCELLED) {
            return;
        }
        // Listeners are posted to the bundle's callback executor rather than called on this pool
        // thread.
        final ExecutorBundle executors = (ExecutorBundle) DownloaderCore.getInstance().executorSupplier;
        executors.callbackExecutor.execute(new StartNotifier(request));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            if (request.headers != null) {
                for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            // A status of 400 or higher becomes an IOException, so it takes the same fail path as
            // network errors.
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, and it is passed on unchanged in each
            // Progress.
            final long total = connection.getContentLengthLong();
            File directory = new File(request.dirPath);
            directory.mkdirs();
            DiskFile diskFile = new DiskFile(new File(directory, request.fileName));
            diskFile.file.setLength(0);
            long current = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // A cancel seen mid-stream returns with no completion or failure notice, and
                    // the finally blocks still close the file and disconnect.
                    if (request.state == Status.CANCELLED) {
                        return;
                    }
                    diskFile.writer.write(buffer, 0, count);
                    current += count;
                    // A fresh Progress is made per chunk, because the posted lambda runs later
                    // while current keeps growing.
                    final Progress progress = new Progress(current, total);
                    executors.callbackExecutor.execute(() -> {
                        // Checked when the post runs, since release may have cleared the listener
                        // by then.
                        if (request.onProgressListener != null) {
                            request.onProgressListener.onProgress(progress);
                        }
                    });
                }
                diskFile.writer.flush();
                diskFile.fileDescriptor.sync();
            } finally {
                diskFile.writer.close();
                diskFile.file.close();
            }
            executors.callbackExecutor.execute(new CompleteNotifier(request));
        } catch (IOException e) {
            request.fail(new DownloadError(e));
        } finally {
            // Still null when the URL or openConnection threw before assignment.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
