package app.downloader;

/**
 * The priority of a download request.
 */
public enum Priority {
    MEDIUM
}
