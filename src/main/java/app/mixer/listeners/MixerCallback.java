/*
 * Implements MixerHost by holding the MixerActivity it was built with, exposed as a final public
 * field.
 */
package app.mixer.listeners;

import app.mixer.dialog.MixerHost;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;

public class MixerCallback implements MixerHost
{
    public final MixerActivity activity;

    public MixerCallback(MixerActivity activity)
    {

        this.activity = activity;
    }
}
