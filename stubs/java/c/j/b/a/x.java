package c.j.b.a;

/**
 * Stand-in for ExoPlayer 2's PlayerMessage (short name c.j.b.a.x): a message to a renderer. The one
 * message handled is type 2 with a Float payload, the volume, applied to the player's MediaPlayer.
 */
public class x {

    public final C player;
    public int type;
    public Object payload;

    public x(C player) {
        this.player = player;
    }

    /** Sets the message type. */
    public x a(int type) {
        this.type = type;
        return this;
    }

    /** Sets the payload. */
    public x a(Object payload) {
        this.payload = payload;
        return this;
    }

    /** Sends the message. */
    public x b() {
        if (type == 2 && payload instanceof Float) {
            player.setVolume((Float) payload);
        }
        return this;
    }
}
