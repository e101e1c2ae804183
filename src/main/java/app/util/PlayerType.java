package app.util;

/**
 * A kind of player, with its label.
 */
public enum PlayerType {
    VLC("VLC");

    public final String label;

    PlayerType(String label) {
        this.label = label;
    }
}
