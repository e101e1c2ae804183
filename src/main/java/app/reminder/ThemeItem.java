/*
 * Holds one theme's parsed fields, its local file paths and its download flags. Equality and
 * hashing use only themeName and soundFile, so two items that match on those count as the same in
 * sets and list lookups.
 */
package app.reminder;

import java.util.Objects;

public class ThemeItem {

    public String themeName;
    public String thumbBig;
    public String thumbSmall;
    public String soundFile;

    public String thumbPath;
    public String soundPath;
    public String gameObjectName;
    public Integer soundSize;

    public boolean downloaded;
    public boolean downloading;

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThemeItem)) return false;
        ThemeItem themeItem = (ThemeItem) o;
        return  Objects.equals(themeName, themeItem.themeName) && Objects.equals(soundFile, themeItem.soundFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(themeName, soundFile);
    }
}
