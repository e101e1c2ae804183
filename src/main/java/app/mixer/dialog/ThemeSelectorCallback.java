package app.mixer.dialog;

import app.mixer.model.Theme;
import app.mixer.sound.NowPlayingAdapter;

/**
 * Receives theme clicks from a NowPlayingAdapter; neither constructor argument is kept.
 */
public final class ThemeSelectorCallback implements NowPlayingAdapter.ItemActionListener
{
   public ThemeSelectorCallback(MixerHost host, NowPlayingAdapter player) {
   }
   
   @Override public void onThemeClick(int pos, Theme theme) {

   }
}
