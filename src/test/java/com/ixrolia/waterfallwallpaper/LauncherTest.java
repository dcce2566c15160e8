package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.ixrolia.waterfallwallpaper.AppStateRule.start;
import static com.ixrolia.waterfallwallpaper.AppStateRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrolia.waterfallwallpaper.WCAds.WCAdsApplication;
import com.ixrolia.waterfallwallpaper.activity.CountryActivity;
import com.ixrolia.waterfallwallpaper.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AppConfig;
import server.StubServer;

/**
 * Starts the app as the launcher does (the README's start command): the stub server, the
 * Application the manifest names, the manifest's launcher activity, then every screen it opens,
 * printing the visible texts of each.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public final AppStateRule state = new AppStateRule();

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        AppConfig.serverUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
    }

    @Test
    public void startsFromTheLauncherAndShowsTheCountryScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WCAdsApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity screen = start(launch);
        assertTrue(screen instanceof SplashActivity);
        List<String> texts = print(screen);
        for (Intent next = waitForNext(screen); next != null; next = waitForNext(screen)) {
            screen = start(next);
            texts = print(screen);
        }
        // The shipped settings.json says countryFlag "1" and nothing is done yet
        assertTrue(screen instanceof CountryActivity);
        // Its title (firstrun.xml), then the list on screen, the first country first
        assertEquals(Arrays.asList(app.getString(R.string.select_country), "United States", "India"), texts.subList(0, 3));
        assertEquals("Select Country", texts.get(0));
    }

    /** The next screen the activity starts: the splash starts one after loading; others none. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        return waitFor(activity, activity instanceof SplashActivity ? 60000 : 500);
    }

    private static List<String> print(Activity activity) {
        // One frame, so the screen is laid out (list rows included)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        printTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void printTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            System.out.println("   " + texts.get(texts.size() - 1));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
