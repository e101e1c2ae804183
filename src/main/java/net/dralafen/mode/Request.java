package net.dralafen.mode;

import android.net.Uri;

/**
 * An image request: its URI and network policy (CacheMode bits).
 */
public class Request {

    public final Uri uri;
    public final int networkPolicy;

    public Request(Uri uri, int networkPolicy) {
        this.uri = uri;
        this.networkPolicy = networkPolicy;
    }
}
