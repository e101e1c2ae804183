package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.home.HomePageFragment;
import app.home.CategoryFragment;
import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import app.storage.FavoriteStore;
import app.storage.RecentStore;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.api.APIClient;
import stubs.server.CatalogueServer;

/**
 * The pages' tests: each starts the catalogue server stand-in on this machine and points the app at
 * it, and clears the static state that the pages keep.
 */
public abstract class CatalogueTest extends AppTest {
    protected CatalogueServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = CatalogueServer.start(0);
        APIClient.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        FavoriteStore.instance = null;
        RecentStore.instance = null;
        CategoryFragment.isDataComplete = true;
        CategoryFragment.isLoadingMore = false;
        CategoryFragment.hasPendingLoad = false;
        PlayerState.categoryName = "Emotion";
        PlayerState.currentItem = null;
        PlayerState.playing = false;
    }

    /** Runs the main looper until the condition holds or 5 s pass (HTTP and AsyncTask threads answer on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 5_000_000_000L;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            LockSupport.parkNanos(2_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An address on this machine where nothing answers: the app sees no network. */
    protected static String noNetwork() throws Exception {
        CatalogueServer gone = CatalogueServer.start(0);
        gone.stop();
        return gone.baseUrl();
    }

    /** Starts the main screen and waits until its pager holds the five pages. */
    protected MainActivity startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> page(4) != null);
        return activity;
    }

    /** The pager's page at a position, as the pager tags it. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(int position) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** The home page once its progress bar is gone. */
    protected HomePageFragment home() {
        HomePageFragment home = page(0);
        waitFor(() -> home.progressBar.getVisibility() == View.GONE);
        return home;
    }

    /** The row view at a position of a laid-out list. */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A theme of the server's catalogue as the app stores it, e.g. theme("Soft Piano", 302). */
    protected ThemeItem theme(String name, int id) {
        ThemeItem item = new ThemeItem();
        item.themeName = name;
        item.thumbBig = server.baseUrl() + "big/t" + id + ".png";
        item.thumbSmall = server.baseUrl() + "small/t" + id + ".png";
        item.soundFile = server.baseUrl() + "sound/t" + id + ".wav";
        item.gameObjectName = name.toLowerCase().replace(' ', '_');
        item.soundSize = 8044;
        return item;
    }

    protected static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** Taps a row's menu icon and returns the popup it opens. */
    protected static PopupMenu menu(View row) {
        ShadowPopupMenu.setLatestPopupMenu(null);
        row.findViewById(R.id.menu).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Uses a theme row's menu: Set as wallpaper (the wallpaper becomes the 512-pixel big image),
     * add and then remove the favourite (each with its snackbar), and Play; then, with the server
     * gone, Set as wallpaper sets nothing and tells no success.
     */
    protected void useThemeMenu(View row, ThemeItem item) {
        menu(row).getMenu().performIdentifierAction(R.id.wallpaper, 0);
        waitFor(() -> WallpaperShadow.wallpaper != null);
        assertEquals(512, WallpaperShadow.wallpaper.getWidth());
        assertEquals(activity.getString(R.string.set_wallpaper), ShadowToast.getTextOfLatestToast());

        menu(row).getMenu().performIdentifierAction(R.id.add_fav, 0);
        assertTrue(FavoriteStore.getInstance(activity).isFavorite(item));
        assertEquals(activity.getString(R.string.added_to_favorite), snackbar());
        PopupMenu favourite = menu(row);
        assertEquals(activity.getString(R.string.home_remove_favourite), favourite.getMenu().findItem(R.id.add_fav).getTitle().toString());
        favourite.getMenu().performIdentifierAction(R.id.add_fav, 0);
        assertFalse(FavoriteStore.getInstance(activity).isFavorite(item));
        assertEquals(activity.getString(R.string.removed_from_favorite), snackbar());

        menu(row).getMenu().performIdentifierAction(R.id.play, 0);
        assertEquals(item, PlayerState.currentItem);
        assertTrue(PlayerState.playing);
        assertTrue(RecentStore.getInstance(activity).isRecent(item));

        server.stop();
        WallpaperShadow.wallpaper = null;
        ShadowToast.reset();
        menu(row).getMenu().performIdentifierAction(R.id.wallpaper, 0);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(WallpaperShadow.wallpaper);
        assertNotEquals(activity.getString(R.string.set_wallpaper), ShadowToast.getTextOfLatestToast());
    }

    /** The text of the snackbar the main screen shows last. */
    protected String snackbar() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }
}
