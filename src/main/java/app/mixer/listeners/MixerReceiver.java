/*
 * Applies stop, pause and timer broadcasts to MixerActivity, checking the extras in that order and
 * acting only on the first one that applies.
 */
package app.mixer.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

public class MixerReceiver extends BroadcastReceiver
{
    private final MixerActivity activity;

    public MixerReceiver(MixerActivity activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent)
    {

        // An isStop value other than 1 falls through to the isPause check.
        if (intent.getStringExtra("isStop") != null && intent.getStringExtra("isStop").equalsIgnoreCase("1"))
        {
            activity.resetSelection(false);
        }
        else if (intent.getStringExtra("isPause") != null)
        {
            activity.setPaused(intent.getStringExtra("isPause").equalsIgnoreCase("1"));
        }
        else if (intent.getIntExtra("TOTAL_TIMER", -1) != -1)
        {
            int secondsLeft = intent.getIntExtra("TOTAL_TIMER", -1);
            // At zero the selection is reset, and the timer display still receives 0.
            if (secondsLeft == 0)
            {
                activity.resetSelection(false);
            }
            activity.updateTimer(secondsLeft);
        }
    }
}
