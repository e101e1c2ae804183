/*
 * Timer task that counts down the play service's totalTimer by one on each run. When the count is
 * zero or below, it cancels the service's timer and releases playback. After each run it
 * broadcasts the remaining value under the action "NOTIFICATION". For example, 1 becomes 0, the
 * timer is cancelled and everything is released, and then 0 is broadcast.
 */
package app.mixer.service;

import android.content.Intent;

import com.example.meditationrelaxation.mixer.core.PlayService;

import java.util.TimerTask;

public class TimerTicker extends TimerTask {
    public final PlayService service;

    public TimerTicker(PlayService service) {
        this.service = service;
    }

    @Override
    public void run() {
        int remaining = this.service.totalTimer;
        if (remaining > 0) {
            this.service.totalTimer = --remaining;
        }

        // Also true if totalTimer was already zero before this run, so that case stops as well.
        if (this.service.totalTimer <= 0) {
            this.service.timer.cancel();
            this.service.releaseAll();
        }

        Intent intent = new Intent();
        intent.putExtra("TOTAL_TIMER", this.service.totalTimer);
        intent.setAction("NOTIFICATION");
        this.service.sendBroadcast(intent);
    }
}
