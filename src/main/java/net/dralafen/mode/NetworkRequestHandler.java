/*
 * Loads http and https images for Picasso through a Downloader. Each result is marked as coming
 * from disk or network, and downloaded byte counts are reported to the Stats handler. It allows
 * two retries, supports replay, and retries when network state is unknown or connected.
 */
package net.dralafen.mode;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class NetworkRequestHandler extends RequestHandler {
    static class ContentLengthException extends IOException {
        public ContentLengthException(String str) {
            super(str);
        }
    }
    public final Stats stats;
    public final Downloader downloader;

    @Override
    public int getRetryCount() {
        return 2;
    }

    @Override
    public boolean supportsReplay() {
        return true;
    }

    public NetworkRequestHandler(Downloader downloader, Stats stats) {
        this.downloader = downloader;
        this.stats = stats;
    }

    @Override
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        // A null NetworkInfo counts as retryable. The airplaneMode argument is not consulted.
        return info == null || info.isConnected();
    }

    @Override
    public boolean canHandle(Request request) {
        // The comparison is exact, so "HTTP" in upper case, or a null scheme, is not handled.
        final String scheme = request.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Downloader.DownloadResponse download = downloader.load(request.uri, request.networkPolicy);
        if (download == null) {
            return null;
        }
        Picasso.LoadedFrom source;
        // Any response the downloader marks as cached is reported as DISK, everything else as
        // NETWORK.
        if (download.cached) {
            source = Picasso.LoadedFrom.DISK;
        } else {
            source = Picasso.LoadedFrom.NETWORK;
        }
        Bitmap bitmap = download.bitmap;
        // A ready bitmap takes priority, and any stream in the same response is not used. A byte
        // count of 0 is passed with it.
        if (bitmap != null) {
            Utils.checkNotNull(bitmap, "bitmap == null");
            return new Result(bitmap, null, source, 0);
        }
        InputStream inputStream = download.inputStream;
        if (inputStream == null) {
            return null;
        }
        // A cached response that declares zero length has its stream closed, and
        // ContentLengthException is thrown instead of returning an empty image.
        if (source == Picasso.LoadedFrom.DISK && download.contentLength == 0) {
            Utils.closeQuietly(inputStream);
            throw new ContentLengthException("Received response with 0 content-length header.");
        }
        if (source == Picasso.LoadedFrom.NETWORK) {
            long j = download.contentLength;
            // Only positive lengths from the network are posted, for example 20480 bytes. A length
            // of -1 (unknown) or 0 sends nothing.
            if (j > 0) {
                stats.handler.sendMessage(stats.handler.obtainMessage(4, Long.valueOf(j)));
            }
        }
        // The stream is returned open, and the Result receives it along with the source.
        return new Result(inputStream, source);
    }
}
