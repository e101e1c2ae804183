package app.mixer.listeners;

import android.view.View;

import app.mixer.dialog.TimerSelectionHost;

import com.andrelex.R;
import com.example.meditationrelaxation.mixer.activity.MixerActivity;

public class TimerMenuListener implements TimerSelectionHost
{
    public final MixerActivity activity;

    public TimerMenuListener(MixerActivity activity)
    {
        this.activity = activity;
    }

    public void onItemSelected(int itemId)
    {
        // Cancelling sets timerSeconds to -1, restores the default label and hides it. Other
        // items are ignored here.
        if (itemId == R.id.canceltimer)
        {
            activity.timerSeconds = -1;
            activity.timerText.setText(activity.getText(R.string.timer));
            activity.timerText.setVisibility(View.GONE);
        }
    }
}
