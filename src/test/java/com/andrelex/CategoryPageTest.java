/*
 * Drives the category page from the main screen: openSleep starts MainActivity, taps See all on
 * the first home category and lets the switch settle, and the tests then check the two-column
 * grid, load the next page by scrolling, make a page load fail against an unreachable address and
 * retry it, and run the shared theme-menu check. Paging progress lives in CategoryFragment's
 * static flags, which scrollToEnd reads and CatalogueTest resets after each test.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.home.HomePageFragment;
import app.home.CategoryFragment;
import app.reminder.ThemeItem;
import app.storage.JsonStorage;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.api.APIClient;

/** The category page (pager page 2): See all, paging with its Retry, and the theme menu. */
public class CategoryPageTest extends CatalogueTest {

    /** Opens Sleep (30 themes, 24 on the home catalogue) through its See all. */
    CategoryFragment openSleep() {
        startMain();
        HomePageFragment home = home();
        row(home.categoryRecycler, 0).findViewById(R.id.category_seeall).performClick();
        // The 300 ms of looper time lets the delayed work of the tap run before page(2) is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return page(2);
    }

    /** Scrolls the grid down step by step, as a user does, until a page load starts or the end is reached. */
    static void scrollToEnd(CategoryFragment category) {
        // Ends at the first of three: a load has begun (isLoadingMore), the grid can't scroll
        // further down, or 100 steps of 40 pixels are done, so the loop always stops.
        for (int step = 0; step < 100 && !CategoryFragment.isLoadingMore && category.recyclerView.canScrollVertically(1); step++) {
            category.recyclerView.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts the entries of a cached JSON array file by its name, such as "Sleep" or "searchlist".
     */
    static int cached(String name) throws Exception {
        return new JSONArray(JsonStorage.readJsonFile(name)).length();
    }

    @Test
    public void seeAllOpensTheCategoryAndScrollingToItsEndAppendsTheNextPage() throws Exception {
        CategoryFragment sleep = openSleep();
        assertEquals(2, MainActivity.viewPager.getCurrentItem());
        assertEquals("Sleep", sleep.toolbar.getTitle().toString());
        GridLayoutManager grid = (GridLayoutManager) sleep.recyclerView.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(24, sleep.items.size());
        // One more adapter item than themes: position 24 is the loading row, and its span size of
        // 2 makes it fill both columns.
        assertEquals(25, sleep.recyclerView.getAdapter().getItemCount());
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(24));
        // Taken before paging, so that the last check can show the six new themes were also
        // appended to the search list cache.
        int searchable = cached("searchlist");

        scrollToEnd(sleep);
        waitFor(() -> sleep.items.size() == 30);
        assertEquals(30, sleep.recyclerView.getAdapter().getItemCount());
        assertEquals("Deep Ocean 6", sleep.items.get(29).themeName);
        assertEquals(30, cached("Sleep"));
        // The page brings 6 themes (30 − 24), and the same 6 are added to the search list.
        assertEquals(searchable + 6, cached("searchlist"));
    }

    @Test
    public void aFailedPageShowsRetryInTheLoadingRowAndRetryAppendsIt() throws Exception {
        CategoryFragment sleep = openSleep();
        String live = APIClient.baseUrl;
        // The next page request goes where nothing listens, so it fails; the live URL is kept so
        // that Retry can reach the server again.
        APIClient.baseUrl = noNetwork();
        scrollToEnd(sleep);
        waitFor(() -> CategoryFragment.hasPendingLoad);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        // Scrolls the loading row at position 24 into view so row() can find its holder.
        sleep.recyclerView.scrollToPosition(24);
        View loading = row(sleep.recyclerView, 24);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.btnRetry).getVisibility());
        assertEquals(View.GONE, loading.findViewById(R.id.progressBar).getVisibility());

        APIClient.baseUrl = live;
        loading.findViewById(R.id.btnRetry).performClick();
        // The click swaps Retry for the progress bar at once, before any reply arrives.
        assertEquals(View.VISIBLE, loading.findViewById(R.id.progressBar).getVisibility());
        waitFor(() -> sleep.items.size() == 30);
        assertEquals(30, cached("Sleep"));
        assertFalse(CategoryFragment.hasPendingLoad);
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void themeMenuSetsWallpaperTogglesFavouriteAndPlays() {
        CategoryFragment sleep = openSleep();
        // Row 2 and items.get(2) are the same theme, so the menu checks can compare the stores
        // against it.
        View darkForest = row(sleep.recyclerView, 2);
        ThemeItem item = sleep.items.get(2);

        useThemeMenu(darkForest, item);
    }
}
