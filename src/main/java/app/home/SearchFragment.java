/*
 * Reloads the stored searchlist on every resume and shows the themes in a two-column grid.
 * SearchTextWatcher sends each text change to the adapter's filter. onPause stops the adapter's
 * player, so playback ends when the page is left.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchResultAdapter;
import app.reminder.ThemeItem;
import app.storage.JsonStorage;

import com.andrelex.R;
import com.example.meditationrelaxation.wakeup.EmptyRecyclerView;

import java.util.ArrayList;

/**
 * Searches every theme stored in the "searchlist" file that HomePageFragment writes.
 */
public class SearchFragment extends Fragment {
    public SearchResultAdapter adapter;
    public FragmentActivity activity;
    public ArrayList<ThemeItem> allThemes;
    public ArrayList<ThemeItem> filteredThemes = new ArrayList<>();
    public EmptyRecyclerView resultList;
    /**
     * Static, so it refers to the input of the most recently created view.
     */
    public static EditText searchInput;

    @Override
    public void onPause() {
        try {
            if (adapter != null) {
                // An exception while stopping is printed, and the pause still completes.
                adapter.player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchInput = view.findViewById(R.id.inputSearch);
        resultList = view.findViewById(R.id.recycler_main);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String tempJsonData = JsonStorage.readJsonFile("searchlist");
        if (tempJsonData != null) {
            if (allThemes == null) {
                allThemes = new ArrayList<>();
            }
            allThemes.clear();
            allThemes.addAll(JsonStorage.parseThemes(tempJsonData));
            // This is an assignment, not a copy: from here on filteredThemes and allThemes are the
            // same list object.
            filteredThemes = allThemes;
            Log.d("Tag", "Filter Size=>" + filteredThemes.size());
            // The adapter is created only when at least one theme was loaded. An empty file leaves
            // any previous adapter in place.
            if (allThemes.size() != 0) {
                resultList.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
                adapter = new SearchResultAdapter(getActivity(), this);
                resultList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }
}
