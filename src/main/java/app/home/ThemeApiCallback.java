/*
 * Handles the reply to one theme-page request for a CategoryFragment and sets the static paging
 * flags that ThemeScrollListener checks. A successful reply goes to
 * CategoryFragment.appendThemesTo. A failure or non-2xx reply shows a toast and resets the flags.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives one page of themes for CategoryFragment and updates its static paging flags.
 */
public class ThemeApiCallback implements Callback<JsonObject> {
    public final Context context;
    public final CategoryFragment themeFragment;

    public ThemeApiCallback(CategoryFragment categoryFragment, Context context) {
        this.themeFragment = categoryFragment;
        this.context = context;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // A non-2xx response is handled as a failed load.
        if (response.isSuccessful()) {
            try {
                CategoryFragment.hasPendingLoad = false;
                // Gson writes the body back to text so that org.json can parse it into the
                // JSONObject appendThemesTo expects.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                CategoryFragment.appendThemesTo(this.themeFragment, jsonObject);
                Log.e("RetrofitResponce", jsonObject.toString());
            } catch (JSONException e) {
                CategoryFragment.isLoadingMore = false;
                e.printStackTrace();
            }
        } else {
            // Passing a null throwable works because onFailure does not read it.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Every failure is shown as a connection error.
        Toast.makeText(this.context, "No Internet Connection!", Toast.LENGTH_SHORT).show();
        // With isLoadingMore and isDataComplete both false, ThemeScrollListener requests the page
        // again the next time the last item is fully visible.
        CategoryFragment.isLoadingMore = false;
        CategoryFragment.isDataComplete = false;
        CategoryFragment.hasPendingLoad = true;
        // Position items.size() is the index just past the last entry in items.
        CategoryFragment.adapter.notifyItemChanged(this.themeFragment.items.size());
    }
}
