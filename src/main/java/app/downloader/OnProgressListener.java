package app.downloader;

/**
 * Told how many bytes of a download have arrived.
 */
public interface OnProgressListener {

    void onProgress(Progress progress);
}
