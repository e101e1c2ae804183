package app.mixer.sound;

import app.mixer.action.ConfirmCallback;

/**
 * {@link ConfirmCallback} fired by the sound download process
 */
public class RetryDownloadCallback extends ConfirmCallback {
    // Keep a link to the parent DownloadTask
    public final DownloadTask parentDownloadTask;

    /**
     * Basic constructor for Confirm Callback
     * @param task Reference to parent DownloadTask object
     */
    public RetryDownloadCallback(DownloadTask task) {
        this.parentDownloadTask = task;
    }

    /**
     * Method callback for ConfirmCallback.. retry download
     */
    @Override
    public void onConfirm() {
        // Repeats the original tap with the same sound, position and views; while the file is
        // still missing, togglePlay takes its download branch again.
        parentDownloadTask.adapter.togglePlay(parentDownloadTask.sound, parentDownloadTask.position, parentDownloadTask.progressView, parentDownloadTask.badgeView);
    }
}
