/*
 * Checks the pages that the home page's navigation opens on the main activity's view pager:
 * favourites, offline files and search, and then playback from every list on a device with only
 * Wi-Fi. Each test starts the main screen through the inherited startMain and clicks a view. It
 * then runs the main looper so that posted work lands before the asserts. Many values read here
 * are static fields of app classes, such as MainActivity.viewPager, OfflineFragment.recycler,
 * SearchFragment.searchInput and PlayerState.currentItem, not fields of one fragment instance.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.adapter.SearchFilter;
import app.home.FavoritesFragment;
import app.home.HomePageFragment;
import app.home.CategoryFragment;
import app.home.OfflineFragment;
import app.home.SearchFragment;
import app.player.state.PlayerState;
import app.storage.FavoriteStore;
import app.storage.RecentStore;
import app.storage.JsonStorage;
import com.example.meditationrelaxation.Activity.MainActivity;

/** The favourites (page 1), offline (page 3) and search (page 4) pages. */
public class PagesTest extends CatalogueTest {

    /** Taps a nav entry of the home page and lets the page's delayed reload run. */
    void open(View tab) {
        tab.performClick();
        // idleFor moves the virtual clock forward and also runs due tasks, so a reload posted with
        // a delay of up to 300 ms has run before the caller asserts; a plain idle() would leave it
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void favouritesShowTheEmptyViewThenTheFavouritesNewestFirstInTwoColumns() {
        startMain();
        HomePageFragment home = home();
        FavoritesFragment favourites = page(1);
        // The favourite store is still empty here, so the page has to show its empty layout.
        open(home.favoriteText);
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, favourites.noListLayout.getVisibility());

        // The themes are added in the order Soft Piano, Ocean Shore, White Noise, and the asserts
        // expect White Noise at row 0 and Ocean Shore at row 1, so the newest favourite comes
        // first.
        FavoriteStore.getInstance(activity).addFavorite(theme("Soft Piano", 302));
        FavoriteStore.getInstance(activity).addFavorite(theme("Ocean Shore", 206));
        FavoriteStore.getInstance(activity).addFavorite(theme("White Noise", 401));
        // Leaving the page and opening it again makes it reload from the store; the test does not
        // expect the list to change while the page is already shown.
        open(home.meditateText);
        open(home.favoriteText);
        assertEquals(View.GONE, favourites.noListLayout.getVisibility());
        assertEquals(3, favourites.recyclerView.getAdapter().getItemCount());
        View first = row(favourites.recyclerView, 0);
        View second = row(favourites.recyclerView, 1);
        View third = row(favourites.recyclerView, 2);
        assertEquals("White Noise", title(first));
        assertEquals("Ocean Shore", title(second));
        // Rows 0 and 1 have equal tops and row 1 lies further right, while row 2 starts lower,
        // which is a grid of two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertTrue(third.getTop() > first.getTop());
    }

    @Test
    public void offlineListsTheThemesWhoseSoundAndImageAreOnTheDeviceAndPlaysThemOffline() throws Exception {
        startMain();
        HomePageFragment home = home();
        open(home.offlineText);
        // Without WRITE_EXTERNAL_STORAGE the offline entry asks for the permission with request
        // code 111, and the pager stays on page 0.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, MainActivity.viewPager.getCurrentItem());

        File dir = new File(JsonStorage.jsonDirPath);
        dir.mkdirs();
        // One byte per file is enough, because only presence is tested; only t103 has both a .wav
        // and a .png, so exactly one row, Dark Forest 1, is expected.
        for (String name : new String[]{"t103.wav", "t103.png", "t104.wav", "t205.png"}) {
            Files.write(new File(dir, name).toPath(), new byte[]{1});
        }
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OfflineFragment offline = page(3);
        open(home.offlineText);
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        assertEquals(1, OfflineFragment.recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, offline.emptyView.getVisibility());
        View darkForest = row(OfflineFragment.recycler, 0);
        assertEquals("Dark Forest 1", title(darkForest));

        // Mobile and Wi-Fi are both marked disconnected, so the click has to play the local file
        // in the offline folder.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        darkForest.performClick();
        assertEquals("Dark Forest 1", PlayerState.currentItem.themeName);
        // Wrapping both strings in File normalises their separators before the paths are compared.
        assertEquals(new File(dir, "t103.wav").getPath(), new File(PlayerState.currentItem.soundPath).getPath());
        assertTrue(PlayerState.playing);
    }

    @Test
    public void searchInTheFirstSessionListsAllThemesAndFiltersThemLiveByName() {
        startMain();
        HomePageFragment home = home();
        SearchFragment search = page(4);
        open(home.searchIcon);
        assertEquals(4, MainActivity.viewPager.getCurrentItem());
        assertTrue(SearchFragment.searchInput.hasFocus());
        // The sum, 39, is the size of the unfiltered list; the later asserts reuse 39 as the count
        // with no query.
        assertEquals(24 + 6 + 4 + 5, search.resultList.getAdapter().getItemCount());

        // On a device the filter's own thread runs performFiltering; only publishing the results, on
        // the main thread, changes the list that the screen reads.
        ((SearchFilter) search.adapter.getFilter()).performFiltering("rain");
        // Calling performFiltering directly computes results without publishing them, so the
        // adapter still reports all 39 rows.
        assertEquals(39, search.resultList.getAdapter().getItemCount());
        // The mixed-case query still matching five rows shows that matching ignores case.
        SearchFragment.searchInput.setText("rAIN");
        // setText starts filtering on the filter's worker thread, so the count is polled until the
        // results are published.
        waitFor(() -> search.resultList.getAdapter().getItemCount() == 5);
        assertEquals("Night Rain 1", title(row(search.resultList, 0)));
        // "rain 3" narrows the list to Night Rain 3 alone, so the whole query, including the
        // space, is matched against the name.
        SearchFragment.searchInput.setText("rain 3");
        waitFor(() -> search.resultList.getAdapter().getItemCount() == 1);
        assertEquals("Night Rain 3", title(row(search.resultList, 0)));
        SearchFragment.searchInput.setText("");
        waitFor(() -> search.resultList.getAdapter().getItemCount() == 39);

        // Row 1 of the unfiltered list is Slow Waves 1; clicking it sets the player's current
        // item.
        row(search.resultList, 1).performClick();
        assertEquals("Slow Waves 1", PlayerState.currentItem.themeName);
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void searchResultMenuSetsWallpaperTogglesFavouriteAndPlays() {
        startMain();
        SearchFragment search = page(4);
        open(home().searchIcon);
        // The row view and the theme passed in must come from the same position, 3, of the shown
        // list.
        useThemeMenu(row(search.resultList, 3), search.filteredThemes.get(3));
    }

    /** A Wi-Fi-only tablet has no mobile network: over Wi-Fi each list plays its rows and the player downloads. */
    @Test
    public void onAWifiOnlyTabletEachListPlaysAndThePlayerDownloads() {
        // The recent theme is stored before startMain, so the home page's recent strip already has
        // its row when it first loads.
        RecentStore.getInstance(RuntimeEnvironment.getApplication()).addRecent(theme("Soft Piano", 302));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMain();
        HomePageFragment home = home();
        ShadowConnectivityManager network = shadowOf(activity.getSystemService(ConnectivityManager.class));
        // A null entry means the tablet has no mobile network at all; only the Wi-Fi entry is
        // connected.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        row(home.recentRecycler, 0).performClick();
        assertEquals("Soft Piano", PlayerState.currentItem.themeName);
        // Each category row holds its own horizontal RecyclerView, category_custom, and its first
        // theme is Night Rain 1.
        row((RecyclerView) row(home.categoryRecycler, 0).findViewById(R.id.category_custom), 0).performClick();
        assertEquals("Night Rain 1", PlayerState.currentItem.themeName);
        // "See all" of the first category opens page 2 after the same 300 ms delay that open waits
        // for.
        row(home.categoryRecycler, 0).findViewById(R.id.category_seeall).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        CategoryFragment sleep = page(2);
        row(sleep.recyclerView, 2).performClick();
        // The current item must be the same object as the page's third item.
        assertEquals(sleep.items.get(2), PlayerState.currentItem);
        SearchFragment search = page(4);
        open(home.searchIcon);
        row(search.resultList, 1).performClick();
        assertEquals("Slow Waves 1", PlayerState.currentItem.themeName);

        // Permission is already granted and Wi-Fi is up, so the download starts at once; the
        // progress view shows, and the icon returns when the download ends.
        activity.downloadIcon.performClick();
        assertEquals(View.VISIBLE, activity.donutProgress.getVisibility());
        waitFor(() -> activity.downloadIcon.getVisibility() == View.VISIBLE);
    }
}
