/*
 * Shows the saved favorite themes in a two-column grid, with an empty-state view and a toolbar
 * back button. onCreateView builds the views and fills the grid once. Each onResume schedules a
 * delayed reload through ReloadRunnable, so the grid reflects favorites that changed elsewhere.
 * refreshList reads FavoriteStore and installs a new FavoritesAdapter each time instead of
 * updating the existing one.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.FavoritesAdapter;
import app.reminder.ThemeItem;
import app.storage.FavoriteStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.andrelex.R;
import com.example.meditationrelaxation.view.RippleBackground;
import com.example.meditationrelaxation.wakeup.EmptyRecyclerView;

import java.util.List;

public class FavoritesFragment extends Fragment {
    public EmptyRecyclerView recyclerView;
    public RippleBackground rippleView;
    public RelativeLayout noListLayout;
    public FragmentActivity activity;

    @Override
    public void onResume() {
        super.onResume();
        // new Handler() binds to the looper of the thread that calls onResume, which is the main
        // thread. refreshList therefore runs on the UI thread about 200 ms after the fragment
        // resumes.
        new Handler().postDelayed(new ReloadRunnable(this), 200);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onAttach(Context context) {
        // The context is cast to FragmentActivity, so attaching to any other kind of context throws
        // ClassCastException.
        this.activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_fragment, viewGroup, false);
        ((Toolbar) inflate.findViewById(R.id.toolbar)).setNavigationOnClickListener(new BackClickListener(this));
        recyclerView = (EmptyRecyclerView) inflate.findViewById(R.id.recycler_main);
        rippleView = (RippleBackground) inflate.findViewById(R.id.icon);
        rippleView.startRippleAnimation();
        noListLayout = (RelativeLayout) inflate.findViewById(R.id.no_list);
        // The empty-state layout starts visible and is handed to the list as its empty view.
        noListLayout.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(noListLayout);
        // two columns, vertical orientation
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        refreshList();
        return inflate;
    }

    /**
     * Favorites arrive newest first. When nothing was ever saved the store returns null and the
     * current adapter is left as it is. An empty list and a non-empty list both get a fresh
     * adapter, and in the non-empty case any exception from setAdapter is discarded.
     */
    public final void refreshList() {
        List<ThemeItem> favorites = FavoriteStore.getInstance(getContext()).getFavorites();

        if (favorites != null) {
            if (favorites.size() == 0) {
                recyclerView.setAdapter(new FavoritesAdapter(activity, favorites));
            } else {
                try {
                    recyclerView.setAdapter(new FavoritesAdapter(activity, favorites));
                } catch (Exception e) {
                }
            }
        }
    }

}
