/*
 * Runs SplashActivity from the manifest's launch intent against a stub server whose folder is a
 * per-test temporary directory holding one image and, when a test writes it, settings.json. Each
 * test sets the server's settings and the done flags, waits for the intent the splash starts, and
 * checks which screen it names, the AdManager statics and the written wallpapers.json.
 * Connectivity is cut through the ConnectivityManager shadow to reach the retry or exit dialog,
 * and stopping the server covers a failed load. The last test takes Home to the background and
 * back and checks an interstitial load time is stored.
 */
package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixrolia.waterfallwallpaper.AppStateRule.start;
import static com.ixrolia.waterfallwallpaper.AppStateRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;
import com.ixrolia.waterfallwallpaper.activity.PolicyActivity;
import com.ixrolia.waterfallwallpaper.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.AdManager;
import app.ads.AdPrefs;
import app.ads.AppConfig;
import app.ads.AppState;
import server.StubServer;

/**
 * The splash as the launcher starts it: online it applies the server's settings, writes the data
 * file and opens the first screen due; offline it asks to retry or exit; with the server down it
 * still goes on. Back from the background, the app shows an interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final AppStateRule state = new AppStateRule();
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The server's folder before any test, restored in tearDown for other tests.
     */
    private final File folder = StubServer.folder;
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Built from the bound address and port with a trailing slash, so relative paths append
        // directly.
        AppConfig.serverUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        // Requests from here on are answered from the temporary folder, which holds the image
        // below and any settings.json a test writes.
        StubServer.folder = temp.getRoot();
        new File(temp.getRoot(), "wallpapers/Sea").mkdirs();
        // One byte suffices: the tests check only that this file's URL and folder name appear in
        // the data file.
        Files.write(new File(temp.getRoot(), "wallpapers/Sea/1.png").toPath(), new byte[] {1});
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        StubServer.folder = folder;
    }

    @Test
    public void onlineAppliesSettingsWritesDataAndPolicyWinsOverDoneScreens() throws Exception {
        settings("1", "1", "Pull to refresh");
        // Every screen is marked done, yet policyFlag "1" still sends the splash to the policy
        // screen.
        done("PolicyDone", "CountryDone", "LanguageDone", "WelComeDone");
        SplashActivity splash = splash();
        assertEquals(PolicyActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1", AdManager.policyFlag);
        assertEquals("1", AdManager.countryFlag);
        assertEquals("Pull to refresh", AdManager.helpMessage);
        assertEquals("test-banner", AdManager.admobBannerId);
        String data = new String(Files.readAllBytes(new File(app.getFilesDir(), "wallpapers.json").toPath()), StandardCharsets.UTF_8);
        // The listing holds the image's URL as server URL plus its relative path, and the folder
        // name "Sea" as a category name.
        assertTrue(data, data.contains("\"getallwall\":[{\"url\":\"" + AppConfig.serverUrl + "wallpapers/Sea/1.png\""));
        assertTrue(data, data.contains("\"name\":\"Sea\""));
    }

    @Test
    public void onlineFirstScreenFollowsFlagsAndDoneScreens() throws Exception {
        settings("0", "0", "");
        // Flags "0" and nothing done gives Language; with language and welcome done the splash
        // goes to Home.
        assertEquals(LanguageActivity.class.getName(), waitForNext(splash()).getComponent().getClassName());
        done("LanguageDone", "WelComeDone");
        assertEquals(HomeActivity.class.getName(), waitForNext(splash()).getComponent().getClassName());
    }

    @Test
    public void offlineRetryWaitsForTheNetworkThenLoads() throws Exception {
        settings("0", "0", "");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the splash treat the device as offline and show its dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnRetry).performClick();
        assertTrue(dialog.isShowing());
        // Retry while still offline keeps the dialog and starts no screen within one second.
        assertNull(waitFor(splash, 1000));
        // The network saved earlier is restored, so the next Retry closes the dialog and loading
        // completes.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btnRetry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LanguageActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        assertTrue(new File(app.getFilesDir(), "wallpapers.json").exists());
    }

    @Test
    public void offlineExitClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverDownStillGoesOnWithDefaults() throws Exception {
        server.stop(0);
        SplashActivity splash = splash();
        assertEquals(LanguageActivity.class.getName(), waitForNext(splash).getComponent().getClassName());
        // With no settings fetched, adsEnabled keeps "0" and no data file is written.
        assertEquals("0", AdManager.adsEnabled);
        assertFalse(new File(app.getFilesDir(), "wallpapers.json").exists());
    }

    @Test
    public void backFromTheBackgroundShowsAnInterstitialOverTheCurrentScreen() {
        // Clearing the instance lets the flags set below take effect when ads are set up again.
        AdManager.instance = null;
        AdManager.adsEnabled = "1";
        AdManager.adProvider = "1";
        AdManager.interstitialEnabled = "1";
        AdManager.interstitialFallback = "1";
        done("LanguageDone", "WelComeDone");
        // What the manifest's provider does on a device; Robolectric installs no providers
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Home preloads the interstitial
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the preload Home posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        home.pause().stop();
        // One second passes the process lifecycle's delay before it reports the app stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppState.appInBackground);
        // No interstitial load time is stored before the app returns.
        assertEquals(0, AdPrefs.prefs.getLong("interAdsLoadTime", 0));
        home.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppState.appInBackground);
        // After returning, a positive load time shows an interstitial was loaded.
        assertTrue(AdPrefs.prefs.getLong("interAdsLoadTime", 0) > 0);
    }

    private void settings(String policyFlag, String countryFlag, String helpMessage) throws Exception {
        // Values are concatenated without escaping, so they must contain no quotes or backslashes.
        String json = "{\"policyFlag\":\"" + policyFlag + "\",\"countryFlag\":\"" + countryFlag
                + "\",\"helpMessage\":\"" + helpMessage + "\",\"admobBannerId\":\"test-banner\",\"extraValueG\":\"\"}";
        Files.write(new File(temp.getRoot(), "settings.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private void done(String... keys) {
        for (String key : keys) {
            // Each key is committed at once, so the flag is stored before the splash reads it.
            app.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
        }
    }

    /** The launcher activity of the manifest, started as the launcher starts it. */
    private SplashActivity splash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Up to 60 s for the splash's loading; null means no screen followed, which fails here.
        Intent next = waitFor(activity, 60000);
        assertNotNull("no next screen", next);
        return next;
    }
}
