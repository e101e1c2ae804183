package app.mixer.sound;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrackRegistry extends FragmentPagerAdapter {
    public final List<Fragment> tracks = new ArrayList<>();
    public final List<String> trackNames = new ArrayList<>();

    public TrackRegistry(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tracks.get(position);
    }

    /**
     * Appends to both lists together, so trackNames.get(i) names tracks.get(i); returns the new
     * index, 0 for the first.
     */
    public int addTrack(Fragment fragment, String name) {
        tracks.add(fragment);
        trackNames.add(name);
        return this.tracks.size() - 1;
    }
}
