/*
 * Handles the mixer catalog reply. It converts the Gson body to org.json, parses it into
 * ThemeData, caches the raw JSON under Mixer and records the load time in preferences. It then
 * prefixes each theme's sound and thumbnail names with the reply's base paths. Only when the
 * PREF_MELODIES_ONLINE3 preference is empty does it add one ThemeListFragment page per category to
 * the activity's pager. A transport failure, or a body that cannot become an object, shows the
 * retry layout and hides the progress bar.
 */
package app.mixer.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.util.AppGlobals;

import app.mixer.fragment.ThemeListFragment;
import app.mixer.model.Theme;
import app.mixer.model.ThemeCategory;
import app.mixer.model.ThemeData;
import app.mixer.sound.CategoryPagerAdapter;
import app.reminder.PrefsStore;
import app.storage.JsonStorage;

import com.example.meditationrelaxation.mixer.activity.MixerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MixerLoadCallback implements Callback<JsonObject>
{
    private final MixerActivity.LoadMixerTask owner;


    public MixerLoadCallback(MixerActivity.LoadMixerTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
    {
        // An HTTP error status does nothing here: onFailure is not called, so the retry layout
        // stays hidden.
        if (response.isSuccessful())
        {
            JSONObject obj = null;

            try
            {
                obj = new JSONObject((new Gson()).toJson(response.body()));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // A reply with no body (e.g. 204) gives "null", no object: shown as a failed load.
                onFailure(call, e);
                return;
            }

            Log.e("VVV", "obj : " + obj.toString());

            ThemeData data = owner.activity.parseThemeData(obj);

            // Saved before the prefixing below, which edits only the parsed ThemeData, so the
            // cache keeps the bare file names.
            JsonStorage.saveJsonFile(obj.toString(), "Mixer");

            PrefsStore prefsStore = PrefsStore.getInstance(owner.activity);
            // Epoch milliseconds stored as a string; commit writes synchronously before the loop
            // runs.
            String currentTime = String.valueOf(System.currentTimeMillis());
            SharedPreferences.Editor editor = prefsStore.preferences.edit();
            editor.putString("pref_last_load_time_mixer", currentTime);
            editor.commit();

            Log.e("getCatData", "   Size == " + data.data.size());

            for (int i = 0; i < data.data.size(); i++)
            {

                ThemeCategory cat = data.data.get(i);
                Log.e("getCatData", cat + "");

                for (int j = 0; j < cat.themes.size(); j++)
                {

                    Theme theme = cat.themes.get(j);
                    String soundFile = theme.soundFile;

                    String thumbnail = theme.thumbnail;
                    // With soundPath sounds/ and file rain.mp3 this gives sounds/rain.mp3;
                    // thumbnails use the small-thumbnail base.
                    theme.soundFile = data.soundPath + soundFile;
                    theme.thumbnail = data.thumbSmallPath + thumbnail;
                }
            }


            if (response.body() != null && AppGlobals.mixerPrefs.getString("PREF_MELODIES_ONLINE3", "").isEmpty())
            {

                // The pages share the Theme objects already prefixed above.
                owner.activity.categories = data.data;

                for (int i = 0; i < data.data.size(); i++)
                {
                    CategoryPagerAdapter pagerAdapter = owner.activity.adapter;
                    ThemeCategory cat = data.data.get(i);
                    ThemeListFragment fragment = new ThemeListFragment();
                    fragment.themes = cat.themes;
                    String title = data.data.get(i).name;
                    // Pages and titles are appended in pairs after any existing entries, so the
                    // same index refers to the same category.
                    pagerAdapter.pages.add(fragment);
                    pagerAdapter.pageTitles.add(title);
                }
                owner.activity.adapter.notifyDataSetChanged();
                // The background is updated only when the pager holds at least one page.
                if (owner.activity.adapter.getCount() > 0) owner.activity.updateBackground();
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t)
    {

        owner.activity.retryLayout.setVisibility(View.VISIBLE);
        owner.activity.progressBar.setVisibility(View.GONE);
    }
}
