/*
 * Keeps player and catalogue state in public static fields that other classes read and change
 * directly, so the values last only as long as the process.
 */
package app.player.state;

import app.reminder.ThemeItem;

/**
 * Process-wide static playback state with no synchronization; numeric values such as the
 * catalogue's query values are held as strings.
 */
public class PlayerState {

    /**
     * The current-track fields start empty, false or zero until other code assigns them.
     */
    public static boolean playing = false;
    public static ThemeItem currentItem;
    public static int categoryId = 0;
    public static int themesCount = 0;
    public static String songTitle = "";
    public static String imageUrl = "";
    public static String stationName = "";
    public static String themeName = "";
    public static String soundUrl = "";

    /**
     * The action names are not final, so any assignment changes the value every reader sees.
     */
    public static String playAction = "play";
    public static String pauseAction = "pause";
    public static String destroyAction = "destroy_player";

    /**
     * Catalogue defaults: a category name plus query values kept as strings, with separate
     * category and page-size values for the mixer.
     */
    public static String categoryName = "Emotion";
    public static String categories = "10";
    public static String page = "0";
    public static String perPage = "24";
    public static String lastUpdated = "2018-10-08 22:26:23";
    public static String mixerCategories = "12";
    public static String mixerPerPage = "27";
}
