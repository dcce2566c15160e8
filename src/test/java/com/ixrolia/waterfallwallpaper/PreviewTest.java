/*
 * Drives the wallpaper preview under Robolectric from a real HomeActivity whose grid reads a data
 * file fetched from a local stub HTTP server. setUp writes that file into the app's files folder,
 * marks the language and welcome screens done, and starts Home. Each test taps a cell, builds
 * PreviewActivity from the intent Home started, checks setting, downloading or favouriting, then
 * returns to Home and checks the downloads or favourites tab. AppState and AdManager statics
 * outlive a test, so tearDown puts them back. Background work is awaited by polling the main
 * looper until a condition holds.
 */
package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.AppState;
import app.ads.FragmentBinding;
import app.ads.WallpaperFragment;
import app.ads.Wallpaper;
import server.StubServer;

/**
 * The preview as the home grid opens it, with the stub server serving the images: Set as
 * wallpaper, Download (a failed one keeps the earlier file) then the downloads tab, Favourite then
 * the favourites tab, and both tabs empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Read before any test runs so tearDown can restore it after a test changes it.
     */
    private final String extraValueG = AdManager.extraValueG;
    private HttpServer server;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server's
        // address below.
        server = StubServer.start(0);
        // The server's data.json is saved under AppConfig.dataFileName + ".json" in the files
        // folder, so Home has its wallpaper list without the splash running.
        try (InputStream in = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/data.json").openStream()) {
            Files.write(new File(app.getFilesDir(), AppConfig.dataFileName + ".json").toPath(), in.readAllBytes());
        }
        // commit writes synchronously, so both flags are stored before Home is built on the next
        // line.
        app.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("LanguageDone", true).putBoolean("WelComeDone", true).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Advances the main looper's clock 500 ms so work Home posted while starting, such as
        // filling the grid, has run before a test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // These statics persist between tests in the same runner, so each one a test can change is
        // reset; clearing Firebase lets the next test's Application initialise it again.
        AppState.currentTab = 0;
        AppState.clickCount = 0;
        AppState.previewWallpapers = new ArrayList<>();
        AppState.cachedJson = null;
        AdManager.extraValueG = extraValueG;
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void gridTapOpensPreviewThereAndSetsThatWallpaper() throws Exception {
        WallpaperFragment grid = grid();
        PreviewActivity preview = openFromGrid(grid, 2);
        // The pager opens at the tapped position, and previewWallpapers holds the same wallpaper
        // at that index, so the preview list follows the grid's order.
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.viewPager)).getCurrentItem());
        Wallpaper tapped = (Wallpaper) grid.wallpapers.get(2);
        assertEquals(tapped.imageUrl, AppState.previewWallpapers.get(2).imageUrl);
        preview.findViewById(R.id.cardSetWallpaper).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // Setting the wallpaper finishes asynchronously, so this polls until the shadow
        // WallpaperManager holds a system bitmap.
        waitUntil("wallpaper set", () -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Only width and height are compared with the image file the server sent.
        Bitmap served = BitmapFactory.decodeFile(served(tapped.imageUrl).getPath());
        assertEquals(served.getWidth(), set.getWidth());
        assertEquals(served.getHeight(), set.getHeight());
        waitUntil("toast", () -> preview.getString(R.string.wallpaper_set).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadSavesTheFileAndTheDownloadsTabListsIt() throws Exception {
        WallpaperFragment grid = grid();
        Wallpaper tapped = (Wallpaper) grid.wallpapers.get(1);
        PreviewActivity preview = openFromGrid(grid, 1);
        preview.findViewById(R.id.cardDownload).performClick();
        // Expected file name is the download URL's path without its leading slash, slashes turned
        // to underscores: /wallpapers/Sea/1.png becomes wallpapers_Sea_1.png in the download
        // folder.
        File saved = new File(PreviewActivity.downloadFolder(app), URI.create(tapped.downloadUrl).getPath().substring(1).replace('/', '_'));
        waitUntil("download toast", () -> preview.getString(R.string.download_done).equals(ShadowToast.getTextOfLatestToast()));
        byte[] bytes = Files.readAllBytes(served(tapped.downloadUrl).toPath());
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // With the server gone a second download fails and keeps the first file whole, and no part of it
        server.stop(0);
        preview.findViewById(R.id.cardDownload).performClick();
        waitUntil("failure toast", () -> preview.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        assertArrayEquals(new File[]{saved}, PreviewActivity.downloadFolder(app).listFiles());
        back(preview);

        home.get().binding.lytDownload.performClick();
        Fragment tab = tab(R.id.containerDownload);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.lytEmpty).getVisibility());
        // A tap opens the preview of the downloads, without Download (the file is already here)
        PreviewActivity again = openFrom(list, 0);
        // Type 2 is the preview opened from downloads; the grid gives 0 (see openFromGrid) and
        // favourites 3.
        assertEquals(2, again.getIntent().getIntExtra("type", -1));
        assertEquals(View.GONE, again.findViewById(R.id.cardDownload).getVisibility());
        // The downloaded wallpaper's imageUrl is a URI whose path is the saved file's path.
        assertEquals(saved.toURI().getPath(), URI.create(AppState.previewWallpapers.get(0).imageUrl).getPath());
    }

    @Test
    public void favouriteIsListedInItsTabAndRemovingItEmptiesTheTab() throws Exception {
        WallpaperFragment grid = grid();
        Wallpaper tapped = (Wallpaper) grid.wallpapers.get(0);
        PreviewActivity preview = openFromGrid(grid, 0);
        ImageView icon = preview.findViewById(R.id.ivFavorite);
        // getCreatedFromResId shows which drawable resource the icon was built from: the outline
        // before the tap, the filled one after.
        assertEquals(R.drawable.ic_fav, shadowOf(icon.getDrawable()).getCreatedFromResId());
        preview.findViewById(R.id.cardFavorite).performClick();
        assertEquals(R.drawable.ic_fav_filled, shadowOf(icon.getDrawable()).getCreatedFromResId());
        back(preview);

        home.get().binding.lytFavorite.performClick();
        Fragment tab = tab(R.id.containerFav);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.lytEmpty).getVisibility());

        PreviewActivity fromTab = openFrom(list, 0);
        assertEquals(3, fromTab.getIntent().getIntExtra("type", -1));
        assertEquals(tapped.imageUrl, AppState.previewWallpapers.get(0).imageUrl);
        fromTab.findViewById(R.id.cardFavorite).performClick();
        assertEquals(R.drawable.ic_fav, shadowOf(((ImageView) fromTab.findViewById(R.id.ivFavorite)).getDrawable()).getCreatedFromResId());
        back(fromTab);
        // Lets the favourites tab refresh after Home resumes; removing the only favourite leaves
        // zero items and the empty layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEmpty(tab, R.string.no_favorite_found);
    }

    @Test
    public void bothTabsShowTheirEmptyStateWhenThereIsNothing() {
        home.get().binding.lytDownload.performClick();
        // Nothing has been downloaded or favourited yet, so each tab shows its own empty title.
        assertEmpty(tab(R.id.containerDownload), R.string.no_download_found);
        home.get().binding.lytFavorite.performClick();
        assertEmpty(tab(R.id.containerFav), R.string.no_favorite_found);
    }

    private WallpaperFragment grid() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            // Variant 0 picks the home grid among Home's fragments; at least three wallpapers are
            // required because tests tap positions 0 to 2.
            if (f instanceof WallpaperFragment && ((WallpaperFragment) f).variant == 0) {
                assertTrue(((WallpaperFragment) f).wallpapers.size() >= 3);
                return (WallpaperFragment) f;
            }
        }
        throw new AssertionError("no home grid");
    }

    private PreviewActivity openFromGrid(WallpaperFragment grid, int position) {
        PreviewActivity preview = openFrom((RecyclerView) grid.binding.bodyView, position);
        assertEquals(0, preview.getIntent().getIntExtra("type", -1));
        return preview;
    }

    /** Taps the cell at position and starts the preview it asks for; home is paused meanwhile. */
    private PreviewActivity openFrom(RecyclerView list, int position) {
        // Without an explicit measure and layout the list creates no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent without starting it, so the preview is built from
        // it here, and its position extra "p" must equal the tapped cell.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(position, next.getIntExtra("p", -1));
        // Home is paused while the preview is in front, as on a device; back() resumes it.
        home.pause();
        return Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
    }

    /** The preview's back button closes it and home resumes. */
    private void back(PreviewActivity preview) {
        // The back card is looked up inside the toolbar view.
        preview.findViewById(R.id.toolbar).findViewById(R.id.cardBack).performClick();
        assertTrue(preview.isFinishing());
        home.resume();
    }

    private Fragment tab(int container) {
        // 200 ms lets the tab's fragment transaction commit before it is looked up by container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment tab = home.get().getSupportFragmentManager().findFragmentById(container);
        assertNotNull(tab);
        return tab;
    }

    private static void assertEmpty(Fragment tab, int title) {
        View empty = tab.getView().findViewById(R.id.lytEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(tab.getString(title), ((TextView) empty.findViewById(R.id.tvTitle)).getText().toString());
        // A gone progress layout shows loading has finished, so the empty state is final.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.lytProgress).getVisibility());
    }

    /** The stub server's file behind one of its URLs. */
    private static File served(String url) {
        // The URL's path is resolved under the server's folder, e.g. /wallpapers/Sea/1.png becomes
        // folder/wallpapers/Sea/1.png.
        return new File(StubServer.folder, URI.create(url).getPath());
    }

    private static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 s; each round idles the main looper so callbacks posted from
        // background threads run, then sleeps 20 ms to let those threads advance.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
