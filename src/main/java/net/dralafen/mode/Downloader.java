package net.dralafen.mode;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the bytes of an image URI under a network policy (CacheMode bits).
 */
public interface Downloader {

    DownloadResponse load(Uri uri, int networkPolicy) throws IOException;

    /**
     * An open stream of the image (or a decoded bitmap), whether it came from the cache, and its
     * length (-1 when unknown).
     */
    class DownloadResponse {

        public final InputStream inputStream;
        public final boolean cached;
        public final long contentLength;
        public final Bitmap bitmap;

        public DownloadResponse(InputStream inputStream, boolean cached, long contentLength) {
            this.inputStream = inputStream;
            this.cached = cached;
            this.contentLength = contentLength;
            this.bitmap = null;
        }
    }
}
