package app.mixer.fragment;

import app.mixer.model.Theme;
import app.mixer.sound.SoundAdapter;

/**
 * Receives theme long clicks from the SoundAdapter of a ThemeListFragment.
 */
public class ThemeAdapterClickHandler implements SoundAdapter.ItemActionListener {

    public ThemeAdapterClickHandler(ThemeListFragment fragment) {
    }

    @Override
    public void onThemeLongClick(int pos, Theme theme) {

    }
}
