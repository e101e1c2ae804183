package app.home;

import android.util.Log;

import app.reminder.PrefsStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the home catalogue. A good reply is cached through saveThemeResponse and its time is
 * stored as pref_last_load_time; on every outcome the page then shows what is cached, or the retry
 * panel when nothing is.
 */
public class CategoryCallback implements Callback<JsonObject> {
    public final HomePageFragment fragment;

    public CategoryCallback(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                // Gson's tree is serialized to text and parsed again with org.json.
                this.fragment.saveThemeResponse(new JSONObject(new Gson().toJson(response.body())));
                // Epoch milliseconds as a string, the form loadCategories reads back.
                PrefsStore.getInstance(this.fragment.context).preferences.edit().putString("pref_last_load_time", String.valueOf(System.currentTimeMillis())).commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("CategoryCallback", "HTTP " + response.code());
        }
        this.fragment.showCategories();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Log.e("CategoryCallback", "load failed", t);
        this.fragment.showCategories();
    }
}
