/*
 * Empty marker type; code that receives it casts it to MixerCallback.
 */
package app.mixer.dialog;

public interface MixerHost {
}
