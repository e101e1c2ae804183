package app.mixer.sound;

import b.k.a.C;
import b.k.a.o;

import java.util.ArrayList;
import java.util.List;

public class TrackRegistry extends C {
    public final List<b.k.a.h> tracks = new ArrayList<>();
    public final List<String> trackNames = new ArrayList<>();

    public TrackRegistry(o fm) {
        super(fm);
    }

    @Override
    public int a() {
        return tracks.size();
    }

    /**
     * Appends to both lists together, so trackNames.get(i) names tracks.get(i); returns the new
     * index, 0 for the first.
     */
    public int addTrack(b.k.a.h fragment, String name) {
        tracks.add(fragment);
        trackNames.add(name);
        return this.tracks.size() - 1;
    }
}
