package app.player.state;

import app.reminder.ThemeItem;

/**
 * Process-wide static playback state with no synchronization; numeric values such as volume and
 * progress are held as strings.
 */
public class PlayerState {

    public static boolean playing = false;
    public static ThemeItem currentItem;
    public static int currentIndex = 0;
    public static int totalCount = 0;
    public static String songTitle = "";
    public static String songArtist = "";
    public static String songImage = "";
    public static String songUrl = "";
    public static String songCategory = "";

    /**
     * Action names compared as plain strings.
     */
    public static String playAction = "play";
    public static String pauseAction = "pause";
    public static String destroyAction = "destroy_player";

    public static String emotion = "Emotion";
    public static String volumeLevel = "10";
    public static String progress = "0";
    public static String maxProgress = "24";
    public static String lastUpdated = "2018-10-08 22:26:23";
    public static String sessionMinutes = "12";
    public static String sessionSeconds = "27";
}
