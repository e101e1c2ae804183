/*
 * Checks the home page against the catalogue server: the category list with its ad placeholders
 * and theme strips, the recent row read from RecentStore, the settings a load writes to
 * meditation_pref, the retry path with no network, the rule for when the cache is fresh enough,
 * and the row menus. Each test seeds stores or preferences before startMain, and home() waits for
 * the progress bar to go before anything is checked.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adapter.ItemAdapter;
import app.adapter.NativeAdAdapter;
import app.home.HomePageFragment;
import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import app.storage.RecentStore;
import app.storage.JsonStorage;
import com.example.meditationrelaxation.api.APIClient;

/** The home page (pager page 0): catalogue, cache, retry, recent row and the strip themes' menus. */
public class HomePageTest extends CatalogueTest {

    @Test
    public void showsTheServerCatalogueWithStripsAndStoresItsSettings() {
        // Ocean Shore is added last, and the recent row checks below expect it to show first.
        RecentStore.getInstance(RuntimeEnvironment.getApplication()).addRecent(theme("Soft Piano", 302));
        RecentStore.getInstance(RuntimeEnvironment.getApplication()).addRecent(theme("Ocean Shore", 206));
        startMain();
        HomePageFragment home = home();

        NativeAdAdapter categories = (NativeAdAdapter) home.categoryRecycler.getAdapter();
        // Six rows in order; a null name marks an ad placeholder, which has no title, See all or
        // strip, so only its adPlaceholder flag is checked.
        String[] names = {"Sleep", "Nature", null, "What's New", "Focus", null};
        // Strip sizes match the names by index: Sleep shows 24 themes in its strip, Nature 6,
        // What's New 4 and Focus 5.
        int[] strips = {24, 6, 0, 4, 5, 0};
        assertEquals(names.length, categories.getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = row(home.categoryRecycler, i);
            if (names[i] == null) {
                assertTrue(categories.items.get(i).adPlaceholder);
                continue;
            }
            assertEquals(names[i], ((TextView) row.findViewById(R.id.category_name)).getText().toString());
            assertTrue(row.findViewById(R.id.category_seeall).hasOnClickListeners());
            assertEquals(strips[i], ((RecyclerView) row.findViewById(R.id.category_custom)).getAdapter().getItemCount());
        }
        // The first theme in the Sleep strip is Night Rain 1.
        assertEquals("Night Rain 1", title(row((RecyclerView) row(home.categoryRecycler, 0).findViewById(R.id.category_custom), 0)));
        assertEquals(View.GONE, home.retryLayout.getVisibility());

        assertEquals(View.VISIBLE, home.recentlyText.getVisibility());
        assertEquals("Ocean Shore", title(row(home.recentRecycler, 0)));
        assertEquals("Soft Piano", title(row(home.recentRecycler, 1)));

        // These values come from the server's reply; the defaults given to getInt (0, or −1 for
        // the update flag) make a missing key fail the check.
        assertEquals(3000, prefs("meditation_pref").getInt("pref_key_waiting_splash", 0));
        assertEquals(2, prefs("meditation_pref").getInt("pref_key_api_time_interval", 0));
        assertEquals(0, prefs("meditation_pref").getInt("pref_key_check_update_app", -1));
        // The load time is stored as a string of epoch milliseconds and must lie within the last
        // minute.
        long loaded = Long.parseLong(prefs("meditation_pref").getString("pref_last_load_time", "0"));
        assertTrue(System.currentTimeMillis() - loaded < 60_000);
    }

    @Test
    public void withNoNetworkAndNoCacheShowsRetryAndRetryLoadsAgain() throws Exception {
        String live = APIClient.baseUrl;
        // Nothing answers at this address and the cache is empty, so the page has nothing to show
        // and offers retry.
        APIClient.baseUrl = noNetwork();
        startMain();
        HomePageFragment home = home();
        assertEquals(View.VISIBLE, home.retryLayout.getVisibility());
        // A failed load leaves no cache file behind.
        assertEquals(null, JsonStorage.readAllTabJson());

        APIClient.baseUrl = live;
        home.retryButton.performClick();
        // Retry shows the progress bar at once; home() then waits for it to go.
        assertEquals(View.VISIBLE, home.progressBar.getVisibility());
        home();
        assertEquals(View.GONE, home.retryLayout.getVisibility());
        assertEquals(6, home.categoryRecycler.getAdapter().getItemCount());
    }

    @Test
    public void aFreshCacheIsShownWithoutACallAndAStaleOneIsFetched() {
        // A one-category cache, so whether it or the server's six rows are shown can be told from
        // the row count.
        JsonStorage.saveAllTabJson("[{\"Id\":\"9\",\"Cat_Name\":\"Cached\",\"themes_total_count\":\"0\"}]");
        String hourAgo = String.valueOf(System.currentTimeMillis() - 3_600_000);
        // A load time one hour old counts as fresh: the page shows the cached row with no request,
        // and the stored time stays the same.
        prefs("meditation_pref").edit().putString("pref_last_load_time", hourAgo).commit();
        startMain();
        HomePageFragment home = page(0);
        // home() isn't used here, since no load runs and the progress bar is already gone.
        assertEquals(View.GONE, home.progressBar.getVisibility());
        assertEquals(1, home.categoryRecycler.getAdapter().getItemCount());
        assertEquals(hourAgo, prefs("meditation_pref").getString("pref_last_load_time", null));

        // Six days old (6 × 86,400,000 ms) counts as stale, so Retry fetches the server's
        // catalogue and overwrites the cache.
        String dayAgo = String.valueOf(System.currentTimeMillis() - 86_400_000L * 6);
        prefs("meditation_pref").edit().putString("pref_last_load_time", dayAgo).commit();
        home.retryButton.performClick();
        assertEquals(View.VISIBLE, home.progressBar.getVisibility());
        home();
        assertEquals(6, home.categoryRecycler.getAdapter().getItemCount());
        assertTrue(JsonStorage.readAllTabJson().contains("Sleep"));
    }

    @Test
    public void recentRowMenuRemovesAndPlays() {
        ThemeItem piano = theme("Soft Piano", 302);
        ThemeItem shore = theme("Ocean Shore", 206);
        RecentStore.getInstance(RuntimeEnvironment.getApplication()).addRecent(piano);
        RecentStore.getInstance(RuntimeEnvironment.getApplication()).addRecent(shore);
        startMain();
        HomePageFragment home = home();

        // Row 0 is Ocean Shore, the one added last; removing it leaves Soft Piano alone in the
        // row.
        menu(row(home.recentRecycler, 0)).getMenu().performIdentifierAction(R.id.remove_recent, 0);
        assertFalse(RecentStore.getInstance(activity).isRecent(shore));
        assertEquals(activity.getString(R.string.removed_from_recent), snackbar());
        assertEquals(1, home.recentRecycler.getAdapter().getItemCount());

        // Play on the remaining row starts Soft Piano through PlayerState.
        menu(row(home.recentRecycler, 0)).getMenu().performIdentifierAction(R.id.play, 0);
        assertEquals(piano, PlayerState.currentItem);
        assertTrue(PlayerState.playing);
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void stripThemeMenuSetsWallpaperTogglesFavouriteAndPlays() {
        startMain();
        HomePageFragment home = home();
        // Category row 1 is Nature; its inner strip is a RecyclerView whose ItemAdapter holds the
        // themes, and row 0 of it is Morning Birds.
        View strip = row(home.categoryRecycler, 1).findViewById(R.id.category_custom);
        View morningBirds = row((RecyclerView) strip, 0);
        ThemeItem item = ((ItemAdapter) ((RecyclerView) strip).getAdapter()).items.get(0);

        useThemeMenu(morningBirds, item);
    }
}
