package app.downloader;

/**
 * Attached to a request for its response; nothing is reported to it.
 */
public interface ResponseListener {
}
