package app.mixer.dialog;

import app.mixer.model.Theme;
import app.mixer.sound.CustomSoundAdapter;

/**
 * Receives theme clicks from a CustomSoundAdapter; neither constructor argument is kept.
 */
public final class ThemeSelectorCallback implements CustomSoundAdapter.CustomItemActionListener
{
   public ThemeSelectorCallback(MixerHost host, CustomSoundAdapter player) {
   }
   
   @Override public void onThemeClick(int pos, Theme theme) {

   }
}
