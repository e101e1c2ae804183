/*
 * Fetches URIs with an OkHttp client that uses 15 s connect and 20 s read and write timeouts, plus
 * a disk cache when one can be created. load turns the CacheMode bits of a network policy into a
 * CacheControl, runs the call synchronously on the calling thread, and returns the body stream, a
 * flag saying whether a cached response took part, and the content length.
 */
package net.dralafen.mode;

import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.picasso.Downloader.ResponseException;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpDownloader implements Downloader {

    public final OkHttpClient client;

    public OkHttpDownloader(File cacheDir, long maxSize) {
        this.client = createClient();
        // If the cache cannot be created, the IOException is dropped and the client works without
        // a cache.
        try {
            client.setCache(new Cache(cacheDir, maxSize));
        } catch (IOException ignored) {
        }
    }

    @Override
    public DownloadResponse load(Uri uri, int networkPolicy) throws IOException {

        CacheControl cacheControl = null;
        // A policy of 0 sets no flags, so the request carries no CacheControl and OkHttp's normal
        // caching rules apply.
        if (networkPolicy != 0) {
            // OFFLINE overrides the other bits and forces an answer from the cache only.
            if (CacheMode.isOffline(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                // noCache is true when the bit is clear, so the directive is added when NO_CACHE
                // is set. For example, policy 3 adds noCache and noStore, while policy 2 adds only
                // noStore.
                boolean noCache = (CacheMode.NO_CACHE.value & networkPolicy) == 0;
                if (!noCache) {
                    builder.noCache();
                }
                boolean noStore = (CacheMode.NO_STORE.value & networkPolicy) == 0;
                if (!noStore) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }
        Request.Builder builder2 = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder2.cacheControl(cacheControl);
        }
        Response execute = client.newCall(builder2.build()).execute();
        int status = execute.code();
        // A status of 300 or more closes the body and throws ResponseException with the status and
        // message, such as "404 Not Found", along with the policy and code.
        if (status >= 300) {
            execute.body().close();
            throw new ResponseException(status + " " + execute.message(), networkPolicy, status);
        }
        // True whenever a cache response took part, which includes a cached copy confirmed by the
        // server.
        boolean fromCache = execute.cacheResponse() == null ? false : true;
        ResponseBody httpBody = execute.body();
        // The stream is left open for the caller to read and close. contentLength is -1 when the
        // length is unknown.
        return new DownloadResponse(httpBody.byteStream(), fromCache, httpBody.contentLength());
    }

    /**
     * Builds a client with fixed timeouts of 15000 ms to connect and 20000 ms each to read and
     * write. No cache is set at this stage.
     */
    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20000L, TimeUnit.MILLISECONDS);
        return client;
    }
}
