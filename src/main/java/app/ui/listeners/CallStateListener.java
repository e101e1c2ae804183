package app.ui.listeners;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.player.state.PlayerState;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.services.Notification_Service_class;
import com.example.meditationrelaxation.services.Services;

/**
 * Listens to phone call state changes.
 * Pauses playback when call starts and resumes when call ends,
 * preventing interruptions during calls.
 */
public class CallStateListener extends PhoneStateListener {

    public final MainActivity activity;
    /**
     * Set while playback is paused by a call, so that the end of the call resumes it.
     */
    public boolean pausedByCall;

    public CallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Any exception from the playback or service calls is caught here and does not propagate
        // out of the telephony callback.
        try {
            // 1 = ringing, 0 = idle, 2 = off hook
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                // Ringing pauses only when a player exists and PlayerState says it is playing.
                if (Services.player != null && PlayerState.playing) {
                    activity.togglePlayback();
                    pausedByCall = true;
                }
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // Idle resumes what a call paused, then sends playAction to both the playback
                // service and the notification service.
                if (Services.player != null && pausedByCall) {
                    pausedByCall = false;
                    Services.playPlayback(activity, PlayerState.soundUrl, activity);
                    PlayerState.playing = true;

                    // The same action goes to both services so they receive matching state.
                    Intent intent = new Intent(activity, Services.class);
                    intent.setAction(PlayerState.playAction);
                    activity.startService(intent);

                    Intent notificationIntent = new Intent(activity, Notification_Service_class.class);
                    notificationIntent.setAction(PlayerState.playAction);
                    activity.startService(notificationIntent);
                }
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Off hook pauses like ringing, which also covers outgoing calls that never pass
                // through the ringing state.
                if (Services.player != null && PlayerState.playing) {
                    activity.togglePlayback();
                    pausedByCall = true;
                }
            }
        } catch (Exception ignored) {
            ignored.getMessage();
        }
    }
}
