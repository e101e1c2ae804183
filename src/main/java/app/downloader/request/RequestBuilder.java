package app.downloader.request;

import app.downloader.Priority;

import java.util.HashMap;
import java.util.List;

/**
 * Public fields hold the settings, and build copies them into a new DownloadRequest. Later reassignments
 * here don't affect a built request, but the headers map object is shared.
 */
public class RequestBuilder {

    /**
     * This is the URL of the file.
     */
    public String url;

    /**
     * This is the directory the file is saved in.
     */
    public String dirPath;

    /**
     * This is the file name of the file to be downloaded.
     */
    public String fileName;

    /**
     * The priority level of the file to be downloaded.
     */
    public Priority priorityLevel = Priority.MEDIUM;

    /**
     * Extra information attached to the request.
     */
    public Object extra;

    /**
     * The headers for the request.
     */
    public HashMap<String, List<String>> requestHeaders;

    /**
     * Connect timeout override; 0 keeps the configured default.
     */
    public int connectTimeout;

    /**
     * Read timeout override; 0 keeps the configured default.
     */
    public int readTimeout;

    /**
     * The tag copied to the request.
     */
    public String tagName;

    /**
     * The three path parts form the key that execute hashes; they are not checked for null here.
     */
    public RequestBuilder(final String url, final String dirPath, final String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * This method is used to build the object.
     *
     * @return This method returns the DownloadRequest object that was to setup the requested processes.
     */
    public DownloadRequest build() {
        // Each call creates a separate DownloadRequest from the current field values.
        return new DownloadRequest(this);
    }
}
