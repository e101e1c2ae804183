/*
 * Empty marker type; TimerOptionClickListener casts it to TimerMenuListener.
 */
package app.mixer.dialog;

public interface TimerSelectionHost {
}
