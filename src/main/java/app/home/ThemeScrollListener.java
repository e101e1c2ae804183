package app.home;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts paging in CategoryFragment based on scroll position and its static flags.
 */
public class ThemeScrollListener extends RecyclerView.OnScrollListener {
    public final CategoryFragment themeFragment;

    public ThemeScrollListener(CategoryFragment categoryFragment) {
        this.themeFragment = categoryFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    }

    // Requests the next page once the last item is reached
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        Log.e("metchList", CategoryFragment.getTotalCount(this.themeFragment) + "    " + this.themeFragment.items.size());
        Log.e("metchList", "isLoading  " + CategoryFragment.isLoadingMore);
        Log.e("metchList", "isLoaded  " + CategoryFragment.isDataComplete);
        Log.e("metchList", "CategoryId  " + CategoryFragment.categoryId);
        Log.e("metchList", "CategoryThemeCount  " + CategoryFragment.getTotalCount(this.themeFragment));
        Log.e("metchList", "arrayList.size()  " + this.themeFragment.items.size());
        // Index of the last item, for example 19 for 20 items, and -1 when the list is empty.
        int count = this.themeFragment.items.size() - 1;
        Log.e("metchList", "linearLayoutManager  " + layoutManager.findLastCompletelyVisibleItemPosition());
        // Loads only when no load is running, data is not complete, a category is set (not -1),
        // the count differs from the total, and the last fully visible position equals the last index.
        if (!CategoryFragment.isLoadingMore && !CategoryFragment.isDataComplete && CategoryFragment.categoryId != -1 && CategoryFragment.getTotalCount(this.themeFragment) != this.themeFragment.items.size() && layoutManager.findLastCompletelyVisibleItemPosition() == count) {
            this.themeFragment.loadMore(this.themeFragment.getContext());
        }
    }
}
