package app.mixer.dialog;

import app.mixer.model.Theme;
import app.mixer.sound.NowPlayingAdapter;

/**
 * Receives theme long clicks from a NowPlayingAdapter; neither constructor argument is kept.
 */
public final class NowPlayingClickHandler implements NowPlayingAdapter.ItemActionListener
{
   public NowPlayingClickHandler(MixerHost host, NowPlayingAdapter adapter) {
   }
   
   @Override public void onThemeLongClick(int pos, Theme theme) {

   }
}
