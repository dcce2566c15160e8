/*
 * Drives the first-run screens through Robolectric. Each test builds a screen with
 * AppStateRule.start, clicks its views, and then checks two things: the boolean and int keys the
 * screen wrote to the "WallpaperPrefs" file, and the intent it queued, read through
 * shadowOf(...).getNextStartedActivity(). A queued intent is not launched by itself, so a test
 * that follows the flow passes it to start. The rule restores the app.ads static fields, the
 * default locale and FirebaseApp after each test, so a picked language or a changed flag does not
 * carry over. List checks go through row and assertMarked, which lay the list out first so its
 * rows exist.
 */
package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixrolia.waterfallwallpaper.AppStateRule.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrolia.waterfallwallpaper.activity.CountryActivity;
import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;
import com.ixrolia.waterfallwallpaper.activity.PolicyActivity;
import com.ixrolia.waterfallwallpaper.activity.SettingActivity;
import com.ixrolia.waterfallwallpaper.activity.SplashActivity;
import com.ixrolia.waterfallwallpaper.activity.WelcomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.AppState;
import server.StubServer;

/**
 * The first-run screens as the app opens them: Policy, Country, Language (also from Settings) and
 * Welcome, each recording its key and opening the next screen due.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * JUnit only applies a rule held in a public field with this annotation; it snapshots the
     * statics before each test and puts them back after it.
     */
    @Rule
    public final AppStateRule state = new AppStateRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The tests read the screens' Done and language keys from this file after each click, and
     * preset keys in it to choose which screen is due.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);

    @Test
    public void policyRefusedThenAccepted() throws Exception {
        // Set before start so the value is already in place while the screen is created; the rule
        // restores the earlier value afterwards.
        AdManager.countryFlag = "1";
        PolicyActivity policy = (PolicyActivity) start(new Intent(app, PolicyActivity.class));
        String text = ((TextView) policy.findViewById(R.id.tvPolicy)).getText().toString();
        // The text is passed as the failure message. It must begin with the heading and contain no
        // literal paragraph tag, so markup shown raw would fail.
        assertTrue(text, text.startsWith("Privacy Policy") && !text.contains("<p>"));
        CheckBox box = policy.findViewById(R.id.chkAcceptd);
        View accept = policy.findViewById(R.id.tvAccept);
        View proceed = policy.findViewById(R.id.mcvBtnContinue);
        // Continue with the box unchecked only shows the toast: the screen stays open, nothing is
        // queued and PolicyDone stays false.
        proceed.performClick();
        assertEquals(policy.getString(R.string.policy_accept_message), ShadowToast.getTextOfLatestToast());
        assertFalse(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(prefs.getBoolean("PolicyDone", false));
        // The accept label toggles the box on each click, so three clicks (on, off, on) leave it
        // checked for the next Continue.
        accept.performClick();
        assertTrue(box.isChecked());
        accept.performClick();
        assertFalse(box.isChecked());
        accept.performClick();
        proceed.performClick();
        assertTrue(prefs.getBoolean("PolicyDone", false));
        assertEquals(CountryActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void policyFromSettingsIsCheckedAndReturnsThere() throws Exception {
        // With PolicyDone already true, the screen opens with the box checked, and Continue only
        // finishes, queuing no next screen.
        prefs.edit().putBoolean("PolicyDone", true).commit();
        Activity settings = start(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.lytPolicy).performClick();
        // The click on the Settings row only queues the intent, so it is built here by hand.
        PolicyActivity policy = (PolicyActivity) start(shadowOf(settings).getNextStartedActivity());
        assertTrue(((CheckBox) policy.findViewById(R.id.chkAcceptd)).isChecked());
        policy.findViewById(R.id.mcvBtnContinue).performClick();
        assertTrue(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());
    }

    @Test
    public void countryPickedThenDoneOpensLanguageWithItsLanguage() throws Exception {
        CountryActivity country = (CountryActivity) start(new Intent(app, CountryActivity.class));
        RecyclerView countries = country.findViewById(R.id.recyclerView);
        // 16 countries, with the first one marked before any tap.
        assertEquals(16, countries.getAdapter().getItemCount());
        assertMarked(countries, 0);
        // Tapping row 3 moves the mark and sets AppState.selectedIndex to 3. Done then copies that
        // index to defaultLanguagePos, which is why the language screen opens with row 3 marked.
        row(countries, 3).performClick();
        assertMarked(countries, 3);
        assertEquals(3, AppState.selectedIndex);
        country.findViewById(R.id.ivDone).performClick();
        assertTrue(prefs.getBoolean("CountryDone", false));
        assertEquals(3, AppState.defaultLanguagePos);
        assertTrue(country.isFinishing());
        // The language screen marks the picked country's language; Done then opens Welcome
        LanguageActivity language = (LanguageActivity) start(shadowOf(country).getNextStartedActivity());
        assertMarked(language.findViewById(R.id.recyclerView), 3);
        language.findViewById(R.id.ivDone).performClick();
        assertEquals(3, prefs.getInt("LanguagePos", -1));
        // Row 3's saved display name.
        assertEquals("Français", prefs.getString("LanguageTransName", null));
        assertTrue(prefs.getBoolean("LanguageDone", false));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languagePickedFromSettingsIsAppliedAndShownThere() throws Exception {
        // No language is saved yet, so Settings shows English and the language list marks row 0.
        Activity settings = start(new Intent(app, SettingActivity.class));
        assertEquals("English", ((TextView) settings.findViewById(R.id.tvCurrentLang)).getText().toString());
        settings.findViewById(R.id.lytLanguage).performClick();
        LanguageActivity language = (LanguageActivity) start(shadowOf(settings).getNextStartedActivity());
        RecyclerView languages = language.findViewById(R.id.recyclerView);
        assertMarked(languages, 0);
        row(languages, 2).performClick();
        assertMarked(languages, 2);
        language.findViewById(R.id.ivDone).performClick();
        assertEquals(2, prefs.getInt("LanguagePos", -1));
        assertTrue(prefs.getBoolean("LanguageDone", false));
        assertTrue(language.isFinishing());
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // A new Settings instance reads the saved position 2 and shows its name. Its configuration
        // locale is "es", so the choice is applied as well as stored.
        Activity again = start(next);
        assertEquals("Español", ((TextView) again.findViewById(R.id.tvCurrentLang)).getText().toString());
        assertEquals("es", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void welcomePagedToTheEndOpensHomeAndIsNotShownAgain() throws Exception {
        // With both keys preset, Welcome is the screen due.
        prefs.edit().putBoolean("CountryDone", true).putBoolean("LanguageDone", true).commit();
        WelcomeActivity welcome = (WelcomeActivity) start(new Intent(app, WelcomeActivity.class));
        ViewPager pager = welcome.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        View next = welcome.findViewById(R.id.cardNext);
        // Two clicks move from page 0 to the last page, 2 of 3, without saving WelComeDone. The
        // third click, on the last page, saves it and opens Home.
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, welcome.currentPage);
        assertFalse(prefs.getBoolean("WelComeDone", false));
        next.performClick();
        assertTrue(prefs.getBoolean("WelComeDone", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The splash (shipped settings) now goes straight to Home
        HttpServer server = StubServer.start(0);
        try {
            AppConfig.serverUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
            // The package's launch intent must resolve to the splash screen.
            Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertTrue(splash instanceof SplashActivity);
            Intent first = null;
            // The splash loads off the main thread, so this polls every 20 ms for up to 60 s,
            // idling the main looper each time to run what the load posts back. If nothing is
            // queued in time, first stays null and the test fails.
            for (long end = System.currentTimeMillis() + 60000; first == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                first = shadowOf(splash).getNextStartedActivity();
            }
            assertEquals(HomeActivity.class.getName(), first.getComponent().getClassName());
        } finally {
            // In finally so the server stops even when an assertion fails; 0 means no wait for
            // open exchanges.
            server.stop(0);
        }
    }

    /** The row at position, after the list has been laid out (all 16 rows fit). */
    private static View row(RecyclerView list, int position) {
        // Idling first applies any adapter updates posted to the main looper. The exact 1000 by
        // 5000 measure and layout then bind the rows, because findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each row's marker must be VISIBLE at the marked index and INVISIBLE, not GONE, everywhere
     * else; the message names the failing row.
     */
    private static void assertMarked(RecyclerView list, int marked) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int shown = row(list, i).findViewById(R.id.ivSelected).getVisibility();
            assertEquals("row " + i, i == marked ? View.VISIBLE : View.INVISIBLE, shown);
        }
    }
}
