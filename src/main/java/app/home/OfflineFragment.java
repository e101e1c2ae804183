/*
 * Shows, in a two-column grid, the themes whose sound and thumbnail files both exist on disk. It
 * reads the cached category summary, then each category's saved theme file, and keeps only themes
 * with both files present. The list is built in onCreateView and again 200 ms after every onResume
 * through OfflineRefreshRunnable. activity and recycler are static, so all instances share them,
 * and they hold the latest attach and the latest view.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeGridAdapter;
import app.reminder.CategoryItem;
import app.reminder.ThemeItem;
import app.storage.JsonStorage;

import com.andrelex.R;
import com.example.meditationrelaxation.view.RippleBackground;
import com.example.meditationrelaxation.wakeup.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;

public class OfflineFragment extends Fragment {
    public static FragmentActivity activity;
    public static EmptyRecyclerView recycler;
    /**
     * Reassigned for each category in loadOfflineThemes, so after the loop it holds only the last
     * category's themes.
     */
    public ArrayList<ThemeItem> themes = new ArrayList();
    public Toolbar toolbar;
    public RelativeLayout emptyView;
    public RippleBackground loadingRipple;
    public ArrayList<CategoryItem> offlineList;
    /**
     * The grid's data. It is cleared only when at least one category is present, so with no
     * categories its earlier contents are kept.
     */
    public ArrayList<ThemeItem> downloadedThemes = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        recycler = (EmptyRecyclerView) view.findViewById(R.id.recycler_main);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new OfflineBackClickListener(this));
        loadingRipple = (RippleBackground) view.findViewById(R.id.icon);
        loadingRipple.startRippleAnimation();
        emptyView = (RelativeLayout) view.findViewById(R.id.no_list);
        emptyView.setVisibility(View.VISIBLE);
        recycler.setEmptyView(emptyView);
        recycler.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        loadOfflineThemes();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-argument Handler uses the main thread's looper here and runs the rebuild 200 ms
        // after resume.
        new Handler().postDelayed(new OfflineRefreshRunnable(this), 200);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Collects every theme whose sound and thumbnail files are already on disk
    public void loadOfflineThemes() {
        this.offlineList = new ArrayList();
        String tempJsonData = JsonStorage.readAllTabJson();
        if (tempJsonData != null) {
            this.offlineList = JsonStorage.parseCategories(tempJsonData);
        }
        if (this.offlineList.size() != 0) {
            downloadedThemes.clear();
            for (int i = 0; i < this.offlineList.size(); i++) {
                // A category with no saved theme file is skipped.
                String categoryTempData = JsonStorage.readJsonFile(this.offlineList.get(i).name);
                if (categoryTempData != null) {
                    this.themes = JsonStorage.parseThemes(categoryTempData);
                    for (int j = 0; j < this.themes.size(); j++) {
                        if (new File(this.themes.get(j).soundPath).exists() && new File(this.themes.get(j).thumbPath).exists()) {
                            // The flag is set on the parsed item before it is added to the grid's
                            // list.
                            this.themes.get(j).downloaded = true;
                            downloadedThemes.add(this.themes.get(j));
                        }
                    }
                }
            }
        }
        try {
            Log.i("TAGG", "Size : " + this.themes.size());
            // Both branches install an adapter over downloadedThemes; the checks look only at the
            // last category's themes.
            if (this.themes != null) {
                if (this.themes.size() == 0) {
                    recycler.setAdapter(new ThemeGridAdapter(activity, downloadedThemes));
                    return;
                }
                if (this.themes == null) {
                    return;
                }
                recycler.setAdapter(new ThemeGridAdapter(activity, downloadedThemes));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The host must be a FragmentActivity. The static field is replaced on every attach.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }
}
