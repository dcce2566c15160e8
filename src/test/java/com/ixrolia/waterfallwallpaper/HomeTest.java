/*
 * Builds HomeActivity directly with the first-run keys preset, after writing a JSON data file into
 * the app's files directory, named AppConfig.dataFileName plus ".json". Home's grids and category
 * list are filled from that file. Bindings expose their views as Object fields (bodyView, topView,
 * actionView, overlayView), so the helpers cast them to the widget each test expects. No rule
 * restores state here, so tearDown resets the AppState and AdManager fields the tests change and
 * clears FirebaseApp. idle() advances the main looper by 500 ms, so loads posted during creation,
 * retry or refresh have finished before any assertion.
 */
package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.FirebaseApp;
import com.ixrolia.waterfallwallpaper.activity.CategoryActivity;
import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.AppState;
import app.ads.CategoryFragment;
import app.ads.FragmentBinding;
import app.ads.WallpaperFragment;
import app.ads.TabPagerAdapter;
import app.ads.ToolbarBinding;
import app.ads.Wallpaper;

/**
 * Home as the splash opens it after the first run: the wallpaper grids on the data
 * file the splash saved, the preview taps, the empty states, retry and refresh, the category tab and
 * screen, and the back sheets.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The file order of the six main wallpapers. The recent grid must keep this order; the random
     * grid is only compared as a set.
     */
    private static final List<String> ALL = Arrays.asList("a", "b", "c", "d", "e", "f");
    /**
     * Six wallpapers under getallwall, plus two categories (id 3 Nature, id 5 City) with two
     * images each. The category test expects City to show only c1 and c2.
     */
    private static final String DATA = "{\"getallwall\":[" + img("a") + "," + img("b") + "," + img("c") + ","
            + img("d") + "," + img("e") + "," + img("f") + "],"
            + "\"categories\":[{\"id\":3,\"name\":\"Nature\",\"images\":[" + img("n1") + "," + img("n2") + "]},"
            + "{\"id\":5,\"name\":\"City\",\"images\":[" + img("c1") + "," + img("c2") + "]}]}";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured at construction so the offline test can restore the default network after setting
     * it to null.
     */
    private final NetworkInfo network = cm.getActiveNetworkInfo();

    private static String img(String name) {
        return "{\"url\":\"http://h/" + name + ".jpg\",\"thumb_url\":\"http://h/t" + name + ".jpg\"}";
    }

    @Before
    public void setUp() {
        // Presets the keys the first-run screens record on finishing.
        app.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("LanguageDone", true).putBoolean("WelComeDone", true).commit();
    }

    @After
    public void tearDown() {
        // Puts the shared statics back to fixed values, so a tab, click count, cached data or flag
        // set by one test is not seen by the next.
        AppState.currentTab = 0;
        AppState.rateDialogShown = false;
        AppState.clickCount = 0;
        AppState.cachedJson = null;
        AppState.previewWallpapers = new ArrayList<>();
        AdManager.categoryEnabled = "0";
        AdManager.extraValueG = "";
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void gridsShowTheFileAndTapsOpenThePreviewTheThirdAfterAnInterstitial() throws Exception {
        writeData();
        HomeActivity home = home();
        // The category tab stays hidden while categoryEnabled is "0", the value tearDown sets.
        assertEquals(View.GONE, home.binding.lytCategory.getVisibility());
        WallpaperFragment random = page(home, 0), recent = page(home, 1);
        assertEquals(ALL, names(recent.wallpapers));
        assertEquals(new HashSet<>(names(recent.wallpapers)), new HashSet<>(names(random.wallpapers)));
        assertEquals(View.VISIBLE, grid(recent).getVisibility());
        assertEquals(View.GONE, emptyState(recent).getVisibility());
        assertEquals(6, grid(recent).getAdapter().getItemCount());
        // taps on random, recent, recent: the third goes through the (ads off) interstitial
        WallpaperFragment[] grids = {random, recent, recent};
        for (int i = 0; i < 3; i++) {
            int position = 4 - i;
            tap(grid(grids[i]), position);
            Intent preview = shadowOf(home).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals(position, preview.getIntExtra("p", -1));
            assertTrue(AppState.previewWallpapers == grids[i].wallpapers);
        }
        assertEquals(3, AppState.clickCount);
    }

    @Test
    public void offlineShowsNoInternetMissingFileServerDownAndRetryRecovers() throws Exception {
        // With no active network, Home shows the no-internet overlay and never sets an adapter on
        // the pager.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity offline = home();
        assertEquals(View.VISIBLE, ((View) offline.binding.lytEmpty.overlayView).getVisibility());
        assertEquals("No internet", text(offline.binding.lytEmpty.topView));
        assertEquals(null, offline.binding.viewPager.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back but no data file has been written, so both grids report the server
        // as down.
        HomeActivity home = home();
        WallpaperFragment random = page(home, 0), recent = page(home, 1);
        assertEquals(View.VISIBLE, emptyState(random).getVisibility());
        assertEquals("Server down", text(emptyBinding(random).topView));
        // retry while the network is gone again shows no-internet
        shadowOf(cm).setActiveNetworkInfo(null);
        retry(random);
        assertEquals(View.VISIBLE, emptyState(random).getVisibility());
        assertEquals("No internet", text(emptyBinding(random).topView));
        // network back but the file can't be read: server down again
        shadowOf(cm).setActiveNetworkInfo(network);
        // A directory at the data file's path makes the read fail; it is deleted afterwards so
        // writeData can create the file.
        File data = new File(app.getFilesDir(), AppConfig.dataFileName + ".json");
        data.mkdir();
        retry(random);
        assertEquals(View.VISIBLE, emptyState(random).getVisibility());
        assertEquals("Server down", text(emptyBinding(random).topView));
        data.delete();
        // the file there: retry on either grid loads it
        writeData();
        retry(random);
        retry(recent);
        for (WallpaperFragment grid : Arrays.asList(random, recent)) {
            assertEquals(View.GONE, emptyState(grid).getVisibility());
            assertEquals(View.VISIBLE, grid(grid).getVisibility());
            assertEquals(6, grid(grid).getAdapter().getItemCount());
        }
        assertEquals(ALL, names(recent.wallpapers));
        // pull to refresh reads the file again
        Files.write(new File(app.getFilesDir(), AppConfig.dataFileName + ".json").toPath(),
                ("{\"getallwall\":[" + img("z") + "]}").getBytes("UTF-8"));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) recent.binding.topView;
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertEquals(Arrays.asList("z"), names(recent.wallpapers));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void categoryTabOpensTheCategoryScreenWithOnlyItsImages() throws Exception {
        writeData();
        // Set before home() so the tab is visible. Clicking it sets currentTab to 1, shows
        // containerCat and hides tabView.
        AdManager.categoryEnabled = "1";
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.binding.lytCategory.getVisibility());
        home.binding.lytCategory.performClick();
        idle();
        assertEquals(1, AppState.currentTab);
        assertEquals(View.VISIBLE, home.binding.containerCat.getVisibility());
        assertEquals(View.GONE, home.binding.tabView.getVisibility());
        CategoryFragment categories = (CategoryFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerCat);
        RecyclerView list = (RecyclerView) categories.binding.bodyView;
        // The rows must be laid out before findViewHolderForAdapterPosition can return them. Row 1
        // is City, as in the file, and its intent carries catId 5 and catName "City".
        layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        View city = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("City", text(city.findViewById(R.id.tvName)));
        city.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("catId", -1));
        assertEquals("City", intent.getStringExtra("catName"));

        // Built from the queued intent, so the category screen gets the same extras.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        idle();
        assertEquals("City", text(((ToolbarBinding) category.binding.toolbar).title));
        // This binding's title field holds the pager; the cast uses it as it is named.
        TabPagerAdapter pages = (TabPagerAdapter) ((androidx.viewpager.widget.ViewPager) category.binding.title).getAdapter();
        WallpaperFragment random = (WallpaperFragment) pages.getItem(0), recent = (WallpaperFragment) pages.getItem(1);
        assertEquals(Arrays.asList("c1", "c2"), names(recent.wallpapers));
        assertEquals(new HashSet<>(Arrays.asList("c1", "c2")), new HashSet<>(names(random.wallpapers)));
        assertEquals(View.VISIBLE, grid(random).getVisibility());
        // back (toolbar back card) goes through the interstitial and closes the screen
        ((View) ((ToolbarBinding) category.binding.toolbar).backCard).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void backReturnsHomeThenRateSheetThenExitSheetCloses() throws Exception {
        writeData();
        HomeActivity home = home();
        // Going back from the download tab returns to tab 0 with no dialog. The next back opens
        // the rate sheet, where tapping star 4 fills it and leaves star 5 empty. Rate closes the
        // sheet, saves RateDone and queues a view intent for the app's store page. A third back
        // opens a different sheet, the exit sheet, and its Exit button finishes Home.
        home.binding.lytDownload.performClick();
        idle();
        assertEquals(View.VISIBLE, home.binding.containerDownload.getVisibility());
        home.onBackPressed();
        idle();
        assertEquals(0, AppState.currentTab);
        assertEquals(View.VISIBLE, home.binding.tabView.getVisibility());
        assertEquals(View.GONE, home.binding.containerDownload.getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ImageView star4 = rate.findViewById(R.id.ivstar4), star5 = rate.findViewById(R.id.ivstar5);
        star4.performClick();
        assertEquals(R.drawable.ic_star_filled, shadowOf(star4.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_star_empty, shadowOf(star5.getDrawable()).getCreatedFromResId());
        rate.findViewById(R.id.btnRate).performClick();
        assertFalse(rate.isShowing());
        assertTrue(app.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).getBoolean("RateDone", false));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixrolia.waterfallwallpaper",
                store.getDataString());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit != rate && exit.isShowing());
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }

    private void writeData() throws Exception {
        Files.write(new File(app.getFilesDir(), AppConfig.dataFileName + ".json").toPath(), DATA.getBytes("UTF-8"));
    }

    /**
     * setup() runs create, start and resume; the idle afterwards lets the posted loads fill the
     * grids.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static void idle() {
        // Runs tasks already queued and those delayed within the next 500 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static WallpaperFragment page(HomeActivity home, int i) {
        // Pages come from the pager's TabPagerAdapter by index, with 0 being the random grid and 1
        // the recent one.
        return (WallpaperFragment) ((TabPagerAdapter) home.binding.viewPager.getAdapter()).getItem(i);
    }

    private static RecyclerView grid(WallpaperFragment f) {
        return (RecyclerView) f.binding.bodyView;
    }

    /**
     * The fragment's actionView is itself a binding: its overlayView is the empty state, its
     * topView the message and its actionView the retry button.
     */
    private static FragmentBinding emptyBinding(WallpaperFragment f) {
        return (FragmentBinding) f.binding.actionView;
    }

    private static View emptyState(WallpaperFragment f) {
        return (View) emptyBinding(f).overlayView;
    }

    private static void retry(WallpaperFragment f) {
        ((View) emptyBinding(f).actionView).performClick();
        idle();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /**
     * The grid is laid out at 1080 by 1920 first so the holder at the position exists before it is
     * clicked.
     */
    private static void tap(RecyclerView rv, int position) {
        layout(rv);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<String> names(List<?> wallpapers) {
        List<String> names = new ArrayList<>();
        for (Object w : wallpapers) {
            String url = ((Wallpaper) w).imageUrl;
            names.add(url.substring(url.lastIndexOf('/') + 1, url.length() - 4));
        }
        return names;
    }
}
