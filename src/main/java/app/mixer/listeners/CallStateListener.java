/*
 * Forwards telephone call states to MixerActivity so that playback pauses during a call and
 * resumes after it. It builds an Intent carrying an isPause extra and hands it straight to
 * onNewIntent, without starting the activity.
 */
package app.mixer.listeners;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

public class CallStateListener extends PhoneStateListener
{
    private final MixerActivity activity;

    public CallStateListener(MixerActivity activity)
    {
        this.activity = activity;
    }

    public void onCallStateChanged(int state, String incomingNumber)
    {
        // Ringing or off-hook pauses and idle resumes. Both happen only while a sound is active,
        // through an isPause extra passed to onNewIntent.
        switch (state)
        {
            // Idle sends "0" whenever any sound is selected, whether or not a call paused it
            // first.
            case TelephonyManager.CALL_STATE_IDLE:
                // A countSelected of zero means nothing is selected, so no intent is built.
                if (activity.countSelected() > 0)
                {
                    Intent intent = new Intent();
                    intent.putExtra("isPause", "0");
                    activity.onNewIntent(intent);
                    return;
                }
                return;
            case TelephonyManager.CALL_STATE_RINGING:
                if (activity.countSelected() > 0)
                {
                    Intent intent = new Intent();
                    intent.putExtra("isPause", "1");
                    activity.onNewIntent(intent);
                    return;
                }
                return;
            // Off-hook covers an answered or an outgoing call and is handled like ringing.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (activity.countSelected() > 0)
                {
                    Intent intent = new Intent();
                    intent.putExtra("isPause", "1");
                    activity.onNewIntent(intent);
                    return;
                }
                return;
            // Any other state value is ignored.
            default:
                return;
        }
    }
}
