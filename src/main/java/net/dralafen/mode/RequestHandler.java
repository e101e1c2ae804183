package net.dralafen.mode;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the image of a request it can handle; by default a failed load is not retried.
 */
public abstract class RequestHandler {

    public int getRetryCount() {
        return 0;
    }

    public boolean supportsReplay() {
        return false;
    }

    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    public abstract boolean canHandle(Request request);

    public abstract Result load(Request request, int networkPolicy) throws IOException;

    /**
     * A loaded image: a decoded bitmap or a stream to decode, and where it came from.
     */
    public static final class Result {

        public final Bitmap bitmap;
        public final InputStream stream;
        public final Picasso.LoadedFrom loadedFrom;
        public final int exifOrientation;

        public Result(Bitmap bitmap, InputStream stream, Picasso.LoadedFrom loadedFrom, int exifOrientation) {
            this.bitmap = bitmap;
            this.stream = stream;
            this.loadedFrom = loadedFrom;
            this.exifOrientation = exifOrientation;
        }

        public Result(InputStream stream, Picasso.LoadedFrom loadedFrom) {
            this(null, stream, loadedFrom, 0);
        }
    }
}
