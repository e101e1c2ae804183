package app.sky.animation;

public class TransitionRunnable implements Runnable {
    public final DrawableCrossFader owner;

    public TransitionRunnable(DrawableCrossFader fader) {
        super();
        this.owner = fader;
    }

    /**
     * Starts the cycle from ids 0 and 1 with a random 2 to 4.5 s fade.
     */
    public void run() {
        this.owner.crossFadeTo(0, 1, this.owner.randomInRange(2000, 4500));
    }
}
