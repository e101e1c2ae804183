/*
 * Builds the home page: it shows a spinner, then either requests category data from the API or
 * renders the cached category list when one exists and the refresh interval has not passed.
 * showCategories works only from storage. It fills a horizontal row from the recent-themes store
 * and a vertical category list with placeholder entries mixed in, then wires the tab, search and
 * retry buttons. saveThemeResponse turns an API response into per-category theme files, a category
 * summary and the combined "searchlist" file that SearchFragment reads. mainActivity and context
 * come from the constructor or from onAttach(Context).
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppGlobals;

import app.adapter.NativeAdAdapter;
import app.adapter.RecentAdapter;
import app.player.state.PlayerState;
import app.reminder.CategoryItem;
import app.reminder.PrefsStore;
import app.reminder.ThemeItem;
import app.storage.RecentStore;
import app.storage.JsonStorage;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.api.APIClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageFragment extends Fragment {
    /**
     * Read by setUserVisibleHint, so it must already be set by the constructor or
     * onAttach(Context) when the page becomes visible.
     */
    public MainActivity mainActivity;
    public Context context;
    public RecyclerView categoryRecycler;
    public TextView mixerText;
    public TextView settingText, meditateText;
    public ProgressBar progressBar;
    public TextView offlineText;
    public TextView favoriteText;
    public ImageView searchIcon;
    public RecentAdapter recentAdapter;
    public RecyclerView recentRecycler;
    public TextView recentlyText;
    public Button retryButton;
    public LinearLayout retryLayout;
    /**
     * Display list handed to the category adapter: categories with placeholder entries mixed in,
     * rebuilt on every showCategories call.
     */
    public ArrayList<CategoryItem> items;
    /**
     * The parsed categories alone, copied out before items is cleared and refilled with
     * placeholders.
     */
    public ArrayList<CategoryItem> categories;
    public interface Listener {
        void call();
    }

    /**
     * onAttach(Context) later overwrites this with the attached context cast to MainActivity.
     */
    public HomePageFragment(@NonNull MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Used when the system restores the page; onAttach then sets mainActivity.
     */
    public HomePageFragment() {
    }

    /**
     * Uses the fragment's context, so the fragment must be attached for getContext to be non-null.
     */
    public static boolean hasStoragePermission(@NonNull HomePageFragment homeFragment) {
        return ContextCompat.checkSelfPermission(homeFragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The grant result goes to the host activity's onRequestPermissionsResult with request code
     * 111, not to this fragment.
     */
    public static void requestStoragePermission(@NonNull HomePageFragment homeFragment) {
        ActivityCompat.requestPermissions(homeFragment.getActivity(), new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE

        }, 111);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Re-apply the app locale whenever this page becomes visible
            Locale locale = AppGlobals.getLocale();
            Resources resources = this.mainActivity.getResources();

            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            // Changing the shared Resources configuration makes strings loaded afterwards use
            // AppGlobals' locale. onConfigurationChanged is then called directly with the updated
            // configuration.
            conf.locale = locale;
            resources.updateConfiguration(conf, dm);
            onConfigurationChanged(conf);
        }
    }

    /**
     * With no cached JSON, FirstLoadCategoryCallback handles the fetch. With a cache, the fetch is
     * redone only once the interval has passed; otherwise the cache is shown directly. The
     * progress bar stays up until showCategories hides it.
     */
    public void loadCategories() {
        // On the cached path showCategories hides the spinner within this same call.
        progressBar.setVisibility(View.VISIBLE);
        String temp = JsonStorage.readAllTabJson();
        // Null means no category summary has been saved yet, so there is nothing to render until a
        // fetch completes.
        if (temp == null) {
            APIClient.getClient().create(APIClient.ApiInterface.class).doGetUserList(PlayerState.categories, PlayerState.page,PlayerState.perPage,PlayerState.lastUpdated).enqueue(new FirstLoadCategoryCallback(this));
        } else {
            String curTimeStamp = String.valueOf(System.currentTimeMillis());
            Log.e("curTimeStamp", curTimeStamp + "");
            // The last load time is stored as a millisecond string. parseLong below throws
            // NumberFormatException if the stored text is not a number.
            String lastLoadTime = PrefsStore.getInstance(getContext()).preferences.getString("pref_last_load_time", "1570007491990");

            Date date1 = new Date(Long.parseLong(curTimeStamp));
            Date date2 = new Date(Long.parseLong(lastLoadTime));

            /*Getting Time Difference by Subtracting Timestamps*/
            long milliseconds = date1.getTime() - date2.getTime();


            /*Converting Time Difference from milliseconds to hours*/
            long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
            Log.e("timeDeference", hours + "");
            // toHours truncates, so an elapsed 2 h 59 min counts as 2. With an interval of 3 the
            // cache is kept; with an interval of 2 the data is fetched again.
            if (hours >= MyApplication.apiCallInterval) {
                Log.i("TAGGG", "apicallinterval : IF "+hours);
                APIClient.getClient().create(APIClient.ApiInterface.class).doGetUserList(PlayerState.categories,PlayerState.page,PlayerState.perPage,PlayerState.lastUpdated).enqueue(new CategoryCallback(this));
            } else {
                Log.i("TAGGG", "apicallinterval : ELSE");
                // Inside the interval the cached JSON is rendered with no network call.
                showCategories();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Never calls the network. It shows whatever the stored summary and recent store hold at the
     * moment it runs.
     */
    public void showCategories() {
        progressBar.setVisibility(View.GONE);
        recentRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recentRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        List<ThemeItem> recentList = null;
        try {
            recentList = RecentStore.getInstance(getContext()).getRecentList();
            // Reverses the store's list in place, so the row shows the opposite of the stored
            // order. If reading throws, recentList stays null and the row stays hidden.
            Collections.reverse(recentList);
        } catch (Exception e) {
        }

        // recentlyText was hidden in onCreateView and is shown only when at least one recent theme
        // exists.
        if (recentList != null && recentList.size() != 0) {
            recentlyText.setVisibility(View.VISIBLE);
            recentAdapter = new RecentAdapter(context, recentList);
            recentRecycler.setAdapter(recentAdapter);

        }
        categoryRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        items = new ArrayList<>();
        // Only the stored summary is read, so categories appear only after saveAllTabJson has
        // written them.
        String tempJsonData = JsonStorage.readAllTabJson();
        if (tempJsonData != null) {
            retryLayout.setVisibility(View.GONE);
            items = JsonStorage.parseCategories(tempJsonData);
            // A summary that parses to no categories is treated like missing data and shows the
            // retry layout.
            if (items.size() == 0) {
                retryLayout.setVisibility(View.VISIBLE);
            } else {
                categories = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    categories.add(items.get(i));
                }
                Log.d("NativeAds", "Size : " + categories.size());
                items.clear();
                // Insert a placeholder entry after every second category
                for (int i = 0; i < categories.size(); i++) {
                    items.add(categories.get(i));
                    // The check runs after each add, and size+1 is a multiple of 3 at sizes 2 and
                    // 5. For categories A to E the list becomes A, B, placeholder, C, D,
                    // placeholder, E.
                    if (((items.size() + 1) % 3) == 0) {
                        Log.d("NativeAds", "Add : " + i);
                        CategoryItem categoryItem = new CategoryItem();
                        // adPlaceholder marks this entry as a placeholder, not a category.
                        categoryItem.adPlaceholder = true;
                        items.add(categoryItem);
                    }
                }
                categoryRecycler.setNestedScrollingEnabled(false);
                // The adapter receives the list with placeholders included, so adapter positions
                // are not category indices.
                categoryRecycler.setAdapter(new NativeAdAdapter(context, items, new NoOpCallback(this)));
            }
        } else {
            retryLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached on every path, including the retry path. They are replaced each
        // time showCategories runs.
        settingText.setOnClickListener(new SettingsClickListener(this));
        mixerText.setOnClickListener(new OpenMixerClickListener(this));
        meditateText.setOnClickListener(new HomeTabClickListener(this));
        favoriteText.setOnClickListener(new FavoritesTabClickListener(this));
        offlineText.setOnClickListener(new OfflineTabClickListener(this));

        searchIcon.setOnClickListener(new SearchClickListener(this));
        retryButton.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Log.e("setUserVisibleHint", "onAttach");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_home_fragment, container, false);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        mixerText = view.findViewById(R.id.Mixer);
        settingText = view.findViewById(R.id.setting);
        meditateText = view.findViewById(R.id.Meditate);
        retryLayout = view.findViewById(R.id.llRetry);
        retryButton = view.findViewById(R.id.btnRetry);
        offlineText = view.findViewById(R.id.Offline);
        favoriteText = view.findViewById(R.id.Feverite);
        searchIcon = view.findViewById(R.id.search);
        recentRecycler = view.findViewById(R.id.recently);
        categoryRecycler = view.findViewById(R.id.category);
        recentlyText = view.findViewById(R.id.recently_txt);
        // Starts hidden; only showCategories makes it visible.
        recentlyText.setVisibility(View.GONE);

        // Called after every view is bound, because loadCategories, and showCategories on the
        // cached path, use those views at once.
        loadCategories();
        return view;
    }

    /**
     * Expects three base-path strings, a newTheme array and a data array of categories, each
     * holding a themes array. A missing key throws JSONException, which is printed and ends the
     * method at that point.
     */
    public void saveThemeResponse(JSONObject data) {
        try {
            String beforeBigImageURL = data.getString("thumb_big_path");
            String beforeSmallImageURL = data.getString("thumb_small_path");
            String beforeMusic = data.getString("sound_path");
            JSONArray jarray = data.getJSONArray("data");

            // These optional settings arrive as numeric strings. A non-numeric value throws
            // NumberFormatException, which the JSONException handler does not catch. Each commit
            // writes synchronously.
            if (data.has("waitingsplash")) {
                int waitingSplash = Integer.parseInt(data.getString("waitingsplash"));
                PrefsStore.getInstance(getActivity()).preferences.edit().putInt("pref_key_waiting_splash", waitingSplash).commit();
                Log.e("waitingsplash", "Save api time " + waitingSplash);
            }
            if (data.has("apicalltime")) {
                int apiCallTime = Integer.parseInt(data.getString("apicalltime"));
                PrefsStore.getInstance(getActivity()).preferences.edit().putInt("pref_key_api_time_interval", apiCallTime).commit();
                Log.e("apicalltime", "Save api time " + apiCallTime);
            }
            if (data.has("checkupdateapp")) {
                int updateApp = Integer.parseInt(data.getString("checkupdateapp"));
                PrefsStore.getInstance(getActivity()).preferences.edit().putInt("pref_key_check_update_app", updateApp).commit();
                Log.e("checkupdateapp", "checkupdateapp " + updateApp);
            }

            // The newTheme entries are rewritten inside data itself; this method saves no file for
            // them.
            JSONArray newThemeArray = data.getJSONArray("newTheme");
            for (int i = 0; i < newThemeArray.length(); i++) {
                JSONObject eachObject = newThemeArray.getJSONObject(i);
                String temp = eachObject.getString("Thumnail_Big");
                String temp2 = eachObject.getString("Thumnail_Small");
                String temp3 = eachObject.getString("SoundFile");
                // Plain concatenation, so the base must carry its own trailing separator. For
                // example, "big/" plus "rain.jpg" gives "big/rain.jpg".
                eachObject.put("Thumnail_Big", beforeBigImageURL + temp);
                eachObject.put("Thumnail_Small", beforeSmallImageURL + temp2);
                eachObject.put("SoundFile", beforeMusic + temp3);
            }

            JSONArray categoryArray = new JSONArray();
            JSONArray searchArray = new JSONArray();

            for (int i = 0; i < jarray.length(); i++) {
                JSONObject eachCategory = jarray.getJSONObject(i);
                String id = eachCategory.getString("Id");
                String Cat_Name = eachCategory.getString("Cat_Name");
                String themes_total_count = eachCategory.getString("themes_total_count");
                // The summary keeps only Id, Cat_Name and themes_total_count for each category;
                // the category's themes go to a separate file.
                JSONObject categoryObject = new JSONObject();
                categoryObject.put("Id", id);
                categoryObject.put("Cat_Name", Cat_Name);
                categoryObject.put("themes_total_count", themes_total_count);
                categoryArray.put(categoryObject);

                JSONArray themeArray = eachCategory.getJSONArray("themes");
                Log.e("TotalTheme", themeArray.toString());
                for (int j = 0; j < themeArray.length(); j++) {
                    JSONObject eachObject = themeArray.getJSONObject(j);
                    String temp = eachObject.getString("Thumnail_Big");
                    String temp2 = eachObject.getString("Thumnail_Small");
                    String temp3 = eachObject.getString("SoundFile");
                    eachObject.put("Thumnail_Big", beforeBigImageURL + temp);
                    eachObject.put("Thumnail_Small", beforeSmallImageURL + temp2);
                    eachObject.put("SoundFile", beforeMusic + temp3);
                    // Every category's themes are appended, so a theme listed in two categories
                    // appears twice in the search list.
                    searchArray.put(eachObject);
                }
                // Written inside the loop under Cat_Name. If a later category throws, files
                // already written stay, but the summary and search list below are not rewritten.
                JsonStorage.writeJsonFile(themeArray.toString(), Cat_Name);
                Log.e("WhatsNewJson", Cat_Name + "=>" + themeArray.toString());
            }
            // The summary and searchlist are written only after every category has been processed
            // without an exception.
            JsonStorage.saveAllTabJson(categoryArray.toString());
            JsonStorage.writeJsonFile(searchArray.toString(), "searchlist");
            Log.e("WhatsNewJson", searchArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Log.e("onattach", "true");
        this.context = context;
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        this.mainActivity = (MainActivity) context;
        super.onAttach(context);
    }
}
