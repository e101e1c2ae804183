package app.downloader;

/**
 * The state of a download request.
 */
public enum Status {
    QUEUED,
    FAILED,
    CANCELLED
}
