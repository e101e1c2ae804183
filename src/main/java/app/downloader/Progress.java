package app.downloader;

/**
 * Bytes downloaded so far out of the total (-1 when the server does not tell it).
 */
public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
