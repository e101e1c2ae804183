package app.sky.animation;

public class IndexedTransitionRunnable implements Runnable {
    public final DrawableCrossFader owner;
    public final int index;

    public IndexedTransitionRunnable(DrawableCrossFader fader, int index) {
        super();
        this.owner = fader;
        this.index = index;
    }

    /**
     * Continues the cycle from index. crossFadeTo wraps index + 1 back to 0 past the last id.
     */
    public void run() {
        this.owner.crossFadeTo(this.index, this.index + 1, this.owner.randomInRange(2000, 4500));
    }
}
