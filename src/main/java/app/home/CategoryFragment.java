/*
 * Builds a two-column grid from the JSON file cached under the category name, and grows that file
 * as more themes arrive. setupList copies the category name, id and expected count from
 * PlayerState and sets isDataComplete. loadMore raises isLoadingMore and enqueues a request whose
 * reply goes to ThemeApiCallback. appendThemes merges a reply into the category and search caches,
 * rebuilds the list from disk and sets the completeness and loading flags back. Most fields are
 * static, so every instance shares them.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import app.storage.JsonStorage;

import com.andrelex.R;
import com.example.meditationrelaxation.api.APIClient;
import com.example.meditationrelaxation.wakeup.EmptyRecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the cached themes of the current category in a grid and appends more themes loaded from the API.
 */


@SuppressWarnings("FieldCanBeLocal")
public class CategoryFragment extends androidx.fragment.app.Fragment

{

    public static Toolbar toolbar;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView; onCreateView uses it
     * as the context for the grid layout manager.
     */
    public static androidx.fragment.app.FragmentActivity hostActivity;
    /**
     * False while the cached theme count differs from totalCount, and set true again after
     * appendThemes rebuilds the list.
     */
    public static boolean isDataComplete = true;
    public static boolean isLoadingMore = false;
    /**
     * Name and id of the category being shown, copied from PlayerState in setupList; the name is
     * also the name of the cache file read and written.
     */
    public static String categoryTitle;
    public RelativeLayout emptyView;
    public static int categoryId;

    public int totalCount;
    public static boolean hasPendingLoad = false;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    )
    {
        View view = inflater.inflate(R.layout.fragment_home_fragment, container, false);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_main);
        toolbar = view.findViewById(R.id.toolbar);

        toolbar.setTitle(PlayerState.categoryName);
        toolbar.setNavigationOnClickListener(new ThemeBackClickListener(this));

        emptyView = view.findViewById(R.id.no_list);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(emptyView);
        // Two columns with vertical scrolling, not reversed; ThemeSpanSizeLookup, set in
        // setupList, decides how many columns each item spans.
        layoutManager = new GridLayoutManager(hostActivity, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Runs last because setupList uses the toolbar, recyclerView and layoutManager assigned
        // above.
        setupList();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs ThemeRefreshRunnable 200 ms after each resume, on the looper of the calling thread,
        // which here is the main thread.
        new Handler().postDelayed(new ThemeRefreshRunnable(this), 200);
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }


    public ArrayList<ThemeItem> items = new ArrayList<>();
    public static EmptyRecyclerView recyclerView;

    public GridLayoutManager layoutManager;

    public static CategoryAdapter adapter;

    public static void appendThemesTo(CategoryFragment fragment, JSONObject obj)
    {
        fragment.appendThemes(obj);
    }

    public static int getTotalCount(CategoryFragment fragment)
    {
        return fragment.totalCount;
    }

    /**
     * Marks a load as in progress before sending, then requests more themes for categoryId; the
     * reply goes to ThemeApiCallback with this fragment and the given context.
     */
    public void loadMore(final Context context)
    {
        isLoadingMore = true;
        Log.e("RetrofitResponce", "loadMore");
        APIClient.ApiInterface apiService = APIClient.getClient().create(APIClient.ApiInterface.class);
        Log.e("CategoryId", " " + categoryId);

        apiService.loadMoreList(PlayerState.categories, "1", PlayerState.perPage, "" + categoryId)
                .enqueue(new ThemeApiCallback(this, context));
    }


    // Prefixes the file paths of the loaded themes and appends them to the cached category and search lists.
    public final void appendThemes(JSONObject obj)
    {
        if (obj != null)
        {
            try
            {
                // The base paths and the data array are read before any theme is touched, so a
                // reply missing one of them throws JSONException and changes nothing.
                String thumbBigPath = obj.getString("thumb_big_path");
                String thumbSmallPath = obj.getString("thumb_small_path");
                String soundPath = obj.getString("sound_path");

                JSONArray data = obj.getJSONArray("data");
                JSONObject o = data.getJSONObject(0);
                JSONArray themes = o.getJSONArray("themes");

                String s1 = JsonStorage.readJsonFile(categoryTitle);
                String s2 = JsonStorage.readJsonFile("searchlist");

                Log.e("loadMoreData", themes.length() + "");

                // Both caches are parsed first and every new theme is appended to each, so a theme
                // lands in the category cache and in the search list.
                JSONArray oldJsonArray = new JSONArray(s1);
                JSONArray searchJsonArray = new JSONArray(s2);

                Log.e("loadMoreData", oldJsonArray.length() + "");


                for (int i = 0; i < themes.length(); i++)
                {
                    JSONObject theme = themes.getJSONObject(i);

                    String oldThumbnail = theme.getString("Thumnail_Big");
                    String oldThumbnailSmall = theme.getString("Thumnail_Small");
                    String oldSound = theme.getString("SoundFile");
                    // Each stored name becomes its base path plus the file name: base big/ and
                    // file a.jpg give big/a.jpg. The same object then goes into both arrays.
                    theme.put("Thumnail_Big", thumbBigPath + oldThumbnail);
                    theme.put("Thumnail_Small", thumbSmallPath + oldThumbnailSmall);
                    theme.put("SoundFile", soundPath + oldSound);

                    oldJsonArray.put(theme);
                    searchJsonArray.put(theme);
                }

                Log.e("loadMoreData", oldJsonArray.length() + "");
                // The files are written only after every theme has been processed, so a
                // JSONException inside the loop leaves both caches as they were.
                JsonStorage.writeJsonFile(oldJsonArray.toString(), categoryTitle);
                JsonStorage.writeJsonFile(searchJsonArray.toString(), "searchlist");
                // The list is rebuilt from the file just written rather than from oldJsonArray, so
                // items matches what is on disk.
                String s3 = JsonStorage.readJsonFile(categoryTitle);
                Log.e("loadMoreData", s3);
                if (s3 != null)
                {
                    if (items != null)
                    {
                        items.clear();
                    }
                    items = new ArrayList<ThemeItem>();
                    items.addAll(JsonStorage.parseThemes(s3));
                    adapter.notifyDataSetChanged();

                    // The flags change only when the re-read returns data; after a JSONException
                    // they keep their values.
                    isDataComplete = true;
                    isLoadingMore = false;
                    Log.e("afterAddData", "" + items.size());
                }

                Log.e("newJsonArray", oldJsonArray.toString());

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAttach(Context context)
    {
        hostActivity = (androidx.fragment.app.FragmentActivity) context;
        super.onAttach(context);
    }


    public void setupList()
    {


        // Copies the selection from PlayerState so that later loads and appends use this category
        // even if PlayerState changes afterwards.
        categoryTitle = PlayerState.categoryName;
        categoryId = PlayerState.categoryId;
        totalCount = PlayerState.themesCount;
        String data = JsonStorage.readJsonFile(PlayerState.categoryName);
        toolbar.setTitle(PlayerState.categoryName);

        Log.d("TAGG", "checkfavo: " + PlayerState.categoryName);

        if (data != null)
        {
            items = JsonStorage.parseThemes(data);
            Log.d("TAGG", "ArryListSize() : " + items.size());
        }

        try
        {
            if (items != null)
            {
                // With 10 themes cached and 24 expected, isDataComplete becomes false.
                if (items.size() != totalCount)
                {
                    isDataComplete = false;
                }
                else
                {
                    isDataComplete = true;
                }
                // Each call attaches a new adapter and adds another scroll listener; the catch
                // below drops any exception from this setup without a trace.
                adapter = new CategoryAdapter(this, items);
                recyclerView.setAdapter(adapter);
                recyclerView.addOnScrollListener(new ThemeScrollListener(this));
                layoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
            }
        }
        catch (Exception e)
        {
        }
    }

}
