/*
 * Persists recently played themes as a Gson JSON array under the key recent_list, in a private
 * preferences file with the same name, oldest first. addRecent appends a theme and, once the list
 * holds more than ten entries, drops the oldest. removeRecent deletes one entry and isRecent
 * checks membership. Each change reads the array, edits it and writes it all back through
 * saveList.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.reminder.ThemeItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecentStore {
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public static RecentStore instance = null;

    /**
     * Same reuse rule as FavoriteStore: the first non-null context is kept until the instance is
     * replaced.
     */
    public static RecentStore getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new RecentStore(context);
        }
        return instance;
    }

    public RecentStore(Context context) {
        preferences = null;
        this.context = null;
        if (context != null) {
            this.preferences = context.getSharedPreferences("recent_list", Context.MODE_PRIVATE);
            this.context = context;
        }
    }

    public List<ThemeItem> getRecentList() {
        if (!this.preferences.contains("recent_list")) {
            return null;
        }
        // No reversal is applied, unlike FavoriteStore.getFavorites, so entries come back oldest
        // first. getRecentList and loadRecentList return the same content.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(this.preferences.getString("recent_list", null), ThemeItem[].class)));
    }

    public void addRecent(ThemeItem recent) {
        List<ThemeItem> recentList = loadRecentList();
        if (recentList == null) {
            recentList = new ArrayList<>();
        }
        // Example: with ten saved entries, the eleventh is appended and saved. The list is then
        // read back with eleven entries, index 0 (the oldest) is removed, and ten are saved again.
        // The re-read sees the new entry because apply updates the in-memory preferences at once.
        recentList.add(recent);
        saveList(recentList);
        new StringBuilder().append("").append(recentList.size());
        if (recentList.size() > 10) {
            List<ThemeItem> list = loadRecentList();
            new StringBuilder().append("in remove").append(recentList.size());
            if (list != null) {
                list.remove(0);
                new StringBuilder().append("in remove").append(list.size());
                saveList(list);
            }
        }
    }

    public void saveList(List<ThemeItem> list) {
        String json = new Gson().toJson(list);
        this.editor = this.preferences.edit();
        this.editor.putString("recent_list", json);
        this.editor.apply();
    }

    public List<ThemeItem> loadRecentList() {
        if (!this.preferences.contains("recent_list")) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(this.preferences.getString("recent_list", null), ThemeItem[].class)));
    }

    /**
     * Membership goes through List.contains and so through ThemeItem.equals. A list that was never
     * saved counts as not recent.
     */
    public boolean isRecent(ThemeItem recent) {
        List<ThemeItem> recentList = getRecentList();
        if ((recentList != null) && (recentList.contains(recent))) {
            return true;
        }
        return false;
    }

    /**
     * Requires that a recent list has been saved before. With no saved list, loadRecentList
     * returns null and the size call below throws NullPointerException. Only the first entry equal
     * to recent is removed.
     */
    public void removeRecent(ThemeItem recent) {
        List<ThemeItem> recentList = loadRecentList();
        new StringBuilder().append("in remove").append(recentList.size());
        recentList.remove(recent);
        new StringBuilder().append("in remove").append(recentList.size());
        saveList(recentList);
    }
}
