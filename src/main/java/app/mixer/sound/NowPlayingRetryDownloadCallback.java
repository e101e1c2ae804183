package app.mixer.sound;

import app.mixer.action.ConfirmCallback;

/**
 * {@link ConfirmCallback} fired by the sound download process
 */
public class NowPlayingRetryDownloadCallback extends ConfirmCallback {
    // Keep a link to the parent DownloadTask
    public final NowPlayingDownloadTask parentDownloadTask;

    /**
     * Basic constructor for Confirm Callback
     * @param task Reference to parent DownloadTask object
     */
    public NowPlayingRetryDownloadCallback(NowPlayingDownloadTask task) {
        this.parentDownloadTask = task;
    }

    /**
     * Method callback for ConfirmCallback.. retry download
     */
    @Override
    public void onConfirm() {
        // Replays togglePlay with the task's sound, position and views; while the file is still
        // absent, this starts a fresh NowPlayingDownloadTask, provided no other download is running.
        parentDownloadTask.adapter.togglePlay(
                parentDownloadTask.sound,
                parentDownloadTask.position,
                parentDownloadTask.progressView,
                parentDownloadTask.badgeView);
    }
}
