package app.home;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts paging in HomeFragment3 based on scroll position and its static flags.
 */
public class ThemeScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment3 themeFragment;

    public ThemeScrollListener(HomeFragment3 homeFragment3) {
        this.themeFragment = homeFragment3;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    // Requests the next page once the last item is reached
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        Log.e("metchList", HomeFragment3.getTotalCount(this.themeFragment) + "    " + this.themeFragment.items.size());
        StringBuilder sb = new StringBuilder();
        sb.append("isLoading  ");
        sb.append(HomeFragment3.isLoadingMore);
        Log.e("metchList", sb.toString());
        Log.e("metchList", "isLoaded  " + HomeFragment3.isDataComplete);
        Log.e("metchList", "CategoryId  " + HomeFragment3.categoryId);
        Log.e("metchList", "CategoryThemeCount  " + HomeFragment3.getTotalCount(this.themeFragment));
        Log.e("metchList", "arrayList.size()  " + this.themeFragment.items.size());
        // Index of the last item, for example 19 for 20 items, and -1 when the list is empty.
        int count = this.themeFragment.items.size() - 1;
        Log.e("metchList", "linearLayoutManager  " + layoutManager.findLastCompletelyVisibleItemPosition());
        // Loads only when no load is running, data is not complete, a category is set (not -1),
        // the count differs from the total, and I() equals the last index.
        if (!HomeFragment3.isLoadingMore && !HomeFragment3.isDataComplete && HomeFragment3.categoryId != -1 && HomeFragment3.getTotalCount(this.themeFragment) != this.themeFragment.items.size() && layoutManager.findLastCompletelyVisibleItemPosition() == count) {
            HomeFragment3 homeFragment3 = this.themeFragment;
            homeFragment3.loadMore(homeFragment3.getContext());
        }
    }
}
