/*
 * Persists the favorite themes as one Gson JSON array under the key favorite, in a private
 * preferences file with the same name. The stored array is kept oldest first. addFavorite appends
 * and removeFavorite deletes; each reads the list, restores the stored order and writes the whole
 * array back through saveList. getFavorites hands callers a newest-first copy.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.reminder.ThemeItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FavoriteStore {
    private static final String FAVORITE = "favorite";
    public Context context;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public static FavoriteStore instance = null;

    /**
     * Reuses the one instance until it or its context is null, so a later, different context is
     * ignored. A null context builds an instance with no preferences, and the next call replaces
     * it.
     */
    public static FavoriteStore getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new FavoriteStore(context);
        }
        return instance;
    }

    public FavoriteStore(Context context) {
        preferences = null;
        this.context = null;
        if (context != null) {
            this.preferences = context.getSharedPreferences(FAVORITE, Context.MODE_PRIVATE);
            this.context = context;
        }
    }

    public List<ThemeItem> getFavorites() {
        if (!this.preferences.contains(FAVORITE)) {
            return null;
        }
        // A missing key gives null, while a saved empty array gives an empty list. Example: stored
        // [A, B, C], with A added first, comes back as [C, B, A].
        List<ThemeItem> temp_list = new ArrayList<>(Arrays.asList(new Gson().fromJson(this.preferences.getString(FAVORITE, null), ThemeItem[].class)));
        Collections.reverse(temp_list);
        return temp_list;
    }

    public void removeFavorite(Context context2,ThemeItem favorite) {
        List<ThemeItem> favorites = getFavorites();
        if (favorites != null) {
            // Reversing the list again restores the stored oldest-first order before the removal
            // and the save.
            Collections.reverse(favorites);
            favorites.remove(favorite);
            saveList(favorites);
        }
    }

    public void addFavorite(ThemeItem favorite) {
        List<ThemeItem> favorites = getFavorites();
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        Collections.reverse(favorites);
        favorites.add(favorite);
        saveList(favorites);
    }

    public void saveList(List<ThemeItem> list) {
        String json = new Gson().toJson(list);
        this.editor = this.preferences.edit();
        this.editor.putString(FAVORITE, json);
        this.editor.apply();
    }

    public boolean isFavorite(ThemeItem  Favorite) {
        List<ThemeItem> favorites = getFavorites();
        if ((favorites != null) && (favorites.contains(Favorite))) {
            return true;
        }
        return false;
    }
}
