package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Empty listener for the download task.
 */
public class DownloadFinishStub implements c.e.f_2 {

    /**
     * Has an empty body and does not keep the owner task.
     */
    public DownloadFinishStub(MainActivity.DownloadTask owner) {
    }

    @Override
    public void a() {
    }
}
