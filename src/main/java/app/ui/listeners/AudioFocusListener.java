/*
 * Reacts to system audio focus changes for the shared player in Services. A duckable transient
 * loss lowers the volume of the audio renderers. A transient or permanent loss pauses playback,
 * clears PlayerState.playing, sets pausedByLoss, switches both play/pause buttons to the play icon
 * and sends the play action to the notification service. A gain resumes only a track that a loss
 * paused, so pausedByLoss is the state that links a loss call to the gain call after it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.media.AudioManager;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.services.Notification_Service_class;
import com.example.meditationrelaxation.services.Services;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import app.player.state.PlayerState;

/**
 * Listener for audio focus changes.
 */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Activity whose play/pause buttons, service start and playback methods these focus branches
     * drive.
     */
    public final MainActivity activity;
    /**
     * Set while playback is paused by a focus loss, so that a gain resumes it.
     */
    public boolean pausedByLoss;

    public AudioFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (Services.player != null) {
                // Lower the volume of the audio renderers
                for (Renderer renderer : Services.player.renderers) {
                    // The cast requires every renderer in the list to be a BaseRenderer, and only
                    // those whose trackType is 1 get a message.
                    if (((BaseRenderer) renderer).trackType == 1) {
                        // Each message is created for one matching renderer, given type 2 and a
                        // boxed Float payload of 0.2, then sent straight away.
                        PlayerMessage message = Services.player.player.createMessage(renderer);
                        message.setType(2);
                        message.setPayload(Float.valueOf(0.2F));
                        message.send();
                    }
                }
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Playing is checked first, so a track the user had already paused is not marked, and
            // a later gain leaves it paused.
            if (Services.player != null && PlayerState.playing) {
                Services.pausePlayback();
                PlayerState.playing = false;
                pausedByLoss = true;
                activity.playPauseMain.setImageResource(R.drawable.ic_play_arrow);
                activity.playPauseMini.setImageResource(R.drawable.ic_play_arrow);
                // Sends PlayerState.playAction to the notification service; the permanent-loss
                // branch below sends the same intent.
                Intent nIntent = new Intent(activity, Notification_Service_class.class);
                nIntent.setAction(PlayerState.playAction);
                activity.startService(nIntent);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // The same pause steps as the transient branch, written as an early return; both
            // branches set pausedByLoss, so a gain resumes after either kind of loss.
            if (Services.player == null || !PlayerState.playing) {
                // Nothing is playing, nothing to do
                return;
            }

            // Pause playback
            Services.pausePlayback();
            PlayerState.playing = false;
            pausedByLoss = true;
            activity.playPauseMain.setImageResource(R.drawable.ic_play_arrow);
            activity.playPauseMini.setImageResource(R.drawable.ic_play_arrow);
            Intent nIntent = new Intent(activity, Notification_Service_class.class);
            nIntent.setAction(PlayerState.playAction);
            activity.startService(nIntent);
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // Gain never starts playback from a stopped state: it resumes what a loss paused, and
            // while playing (after ducking) it prepares the track again at full volume.
            boolean resume = pausedByLoss && !PlayerState.playing;
            // Cleared before acting, so one loss leads to at most one resume; another gain without
            // a new loss does not toggle. Example: while playing, a transient loss sets
            // pausedByLoss true and playing false, so the next gain computes resume true and calls
            // togglePlayback.
            pausedByLoss = false;
            // togglePlayback is used because playback is known to be paused here, so the toggle
            // starts it again.
            if (Services.player != null && resume) {
                activity.togglePlayback();
            } else if (Services.player != null && PlayerState.playing) {
                activity.startPlayback();
            }
        }
    }
}
