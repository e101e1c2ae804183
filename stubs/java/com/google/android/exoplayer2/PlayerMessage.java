package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's PlayerMessage: a message to a renderer. The one
 * message handled is type 2 with a Float payload, the volume, applied to the player's MediaPlayer.
 */
public class PlayerMessage {

    public final SimpleExoPlayer player;
    public int type;
    public Object payload;

    public PlayerMessage(SimpleExoPlayer player) {
        this.player = player;
    }

    /** Sets the message type. */
    public PlayerMessage setType(int type) {
        this.type = type;
        return this;
    }

    /** Sets the payload. */
    public PlayerMessage setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    /** Sends the message. */
    public PlayerMessage send() {
        if (type == 2 && payload instanceof Float) {
            player.setVolume((Float) payload);
        }
        return this;
    }
}
