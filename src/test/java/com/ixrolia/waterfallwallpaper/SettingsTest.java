/*
 * Exercises Settings, Help, Language and the in-app update as reached from a Home started under
 * Robolectric with the first-run screens marked done. Each screen is opened by clicking the
 * control on the previous one, reading the intent that screen started and building the activity
 * from it, so every step checks the real target. The update test gives Home an update manager
 * built on the library's fake that records request codes, and drives Home's lifecycle by hand to
 * show the check happens only after Help asks for it. AppState, AdManager and the default locale
 * are restored after each test.
 */
package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.FirebaseApp;
import com.ixrolia.waterfallwallpaper.activity.HelpActivity;
import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;
import com.ixrolia.waterfallwallpaper.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.ads.AdManager;
import app.ads.AppState;

/**
 * Settings, Help and the in-app update, reached as the app reaches them: Home's toolbar action
 * opens Settings, Settings' Help card opens Help, and Help's Check update makes Home check for an
 * update when it is shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The store page expected as the shared text and as Rate's browser fallback.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixrolia.waterfallwallpaper";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Saved so tearDown can restore it if a language screen changed it.
     */
    private final Locale locale = Locale.getDefault();
    private ActivityController<HomeActivity> homeController;
    private HomeActivity home;

    /** The library's fake update manager, noting the request code each flow is started with. */
    static final class RecordingUpdateManager extends FakeAppUpdateManager {
        /**
         * Request codes in the order the flows were started, one entry per call.
         */
        final List<Integer> requestCodes = new ArrayList<>();

        RecordingUpdateManager(Context context) {
            super(context);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            // Recorded before delegating, so the fake still shows its flow as usual.
            requestCodes.add(requestCode);
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    @Before
    public void setUp() {
        app.getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("LanguageDone", true).putBoolean("WelComeDone", true).commit();
        // Built after the flags are committed, so Home starts as after the first run.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeController.get();
    }

    @After
    public void tearDown() {
        AppState.languageFromSettings = false;
        AppState.checkUpdateOnResume = false;
        AdManager.helpMessage = "";
        Locale.setDefault(locale);
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void clearCacheEmptiesBothCacheFoldersAndShowsTheNewSize() throws Exception {
        // Three files of 1024 bytes, one in a subfolder and one in the external cache: the shown 3
        // KB proves the size counts subfolders and both folders.
        File sub = new File(app.getCacheDir(), "images");
        sub.mkdirs();
        write(new File(app.getCacheDir(), "a.tmp"), 1024);
        write(new File(sub, "b.tmp"), 1024);
        write(new File(app.getExternalCacheDir(), "c.tmp"), 1024);
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tvTotalCache);
        assertEquals("Free up 3 KB of space", size.getText().toString());
        assertEquals("English", ((TextView) settings.findViewById(R.id.tvCurrentLang)).getText().toString());
        settings.findViewById(R.id.lytClearCache).performClick();
        // Clearing removes everything in each cache folder, the subfolder included, and the label
        // is recomputed to 0 Bytes.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
        assertEquals("Free up 0 Bytes of space", size.getText().toString());
    }

    /** Shared storage unavailable: the system gives no external cache folder. */
    @Implements(Environment.class)
    public static class NoSharedStorage extends ShadowEnvironment {
        @Implementation
        protected static File[] buildExternalStorageAppCacheDirs(String packageName) {
            return new File[0];
        }
    }

    @Test
    @Config(shadows = NoSharedStorage.class)
    public void withoutSharedStorageTheCacheOfTheAppAloneIsShownAndCleared() throws Exception {
        assertNull(app.getExternalCacheDir());
        write(new File(app.getCacheDir(), "a.tmp"), 1024);
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tvTotalCache);
        // Only the app's own cache is counted: one 1024-byte file gives 1 KB.
        assertEquals("Free up 1 KB of space", size.getText().toString());
        settings.findViewById(R.id.lytClearCache).performClick();
        assertEquals("Free up 0 Bytes of space", size.getText().toString());
    }

    @Test
    public void languageFromSettingsShowsItsBackButtonAndReturns() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lytLanguage).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        View back = language.findViewById(R.id.cardBack);
        // Opened from Settings, the language screen shows a back button.
        assertEquals(View.VISIBLE, back.getVisibility());
        // Back goes through the interstitial, finishes only itself, and the next language screen
        // (first run) no longer shows the button
        back.performClick();
        assertTrue(language.isFinishing());
        assertFalse(settings.isFinishing());
        // Back starts no new screen, so the user lands on Settings again.
        assertNull(shadowOf(language).getNextStartedActivity());
        // A language screen built without the Settings intent shows no back button, so back
        // cleared whatever marked the Settings route.
        LanguageActivity firstRun = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.GONE, firstRun.findViewById(R.id.cardBack).getVisibility());
    }

    @Test
    public void shareRateAndMoreAppsOpenTheStorePages() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lytShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.lytRate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.ixrolia.waterfallwallpaper", rate.getDataString());

        settings.findViewById(R.id.lytMoreApps).performClick();
        Intent more = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(settings.getString(R.string.more_apps_url), more.getDataString());

        // Without a store app, Rate opens the store's web page in a browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        settings.findViewById(R.id.lytRate).performClick();
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void backFromSettingsAndHelpFinishesThem() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lytHelp).performClick();
        HelpActivity help = openHelp(settings);
        help.findViewById(R.id.cardBack).performClick();
        assertTrue(help.isFinishing());
        // Plain back from Help requests no update check.
        assertFalse(AppState.checkUpdateOnResume);
        settings.findViewById(R.id.cardBack).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void checkUpdateFromHelpStartsTheUpdateOnHomeAndACancelledOneIsAskedAgain() {
        RecordingUpdateManager fake = new RecordingUpdateManager(home);
        // The fake reports an update (version code 2) that allows the immediate flow.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        home.dataManager.updateManager = fake;
        AdManager.helpMessage = "Write to us";
        // Home is paused and stopped, as when Settings and Help cover it.
        homeController.pause().stop();
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.lytHelp).performClick();
        HelpActivity help = openHelp(settings);
        assertEquals("Write to us", ((TextView) help.findViewById(R.id.tvMessage)).getText().toString());
        // Home shown again without the request: no check
        homeController.restart().resume();
        idle();
        assertTrue(fake.requestCodes.isEmpty());
        homeController.pause().stop();

        // Check update finishes Help; on Home's next resume the immediate flow starts once with
        // request code 1001 and the request flag is cleared.
        help.findViewById(R.id.btnCheckUpdate).performClick();
        assertTrue(help.isFinishing());
        homeController.restart().resume();
        idle();
        assertTrue(fake.isImmediateFlowVisible());
        assertEquals(Arrays.asList(1001), fake.requestCodes);
        assertFalse(AppState.checkUpdateOnResume);

        // Cancelled: asked again; accepted: left alone
        fake.userRejectsUpdate();
        // After the fake hides its flow, a cancelled result for 1001 starts the flow again, a
        // second 1001 entry; RESULT_OK starts nothing, leaving two.
        home.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(fake.isImmediateFlowVisible());
        assertEquals(Arrays.asList(1001, 1001), fake.requestCodes);
        home.onActivityResult(1001, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, fake.requestCodes.size());
    }

    private SettingActivity openSettings() {
        ((View) home.binding.toolbar.doneCard).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static HelpActivity openHelp(SettingActivity settings) {
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Runs only tasks already due, without advancing the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, int bytes) throws Exception {
        // Writes a file of the given number of zero bytes.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
