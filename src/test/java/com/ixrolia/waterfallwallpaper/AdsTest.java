/*
 * Robolectric tests of the ad flow as screens use it, mostly through HelpActivity's ad slot. setUp
 * turns every AdManager setting on, and reset clears AdManager's, AdUtils' and AppState's static
 * fields before and after each test, since statics outlive an activity and would carry over. A
 * test opens the screen, may preload through AdsInitializer, then advances the main looper with
 * idle so delayed loads and dialogs finish. It then checks slot visibility, the callback count in
 * finished and the load-time stamps in AdPrefs. Raising the cache-window fields to one hour checks
 * that a repeat show inside the window hides the slot.
 */
package com.ixrolia.waterfallwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.facebook.ads.NativeAdLayout;
import com.google.firebase.FirebaseApp;
import com.ixrolia.waterfallwallpaper.activity.HelpActivity;
import com.ixrolia.waterfallwallpaper.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AdManager;
import app.ads.AdPrefs;
import app.ads.AdResultListener;
import app.ads.AdUtils;
import app.ads.AdmobBannerView;
import app.ads.AdmobInterstitialAd;
import app.ads.AdsInitializer;
import app.ads.AppState;

/**
 * The ads as the screens show them, on the Help screen's slot: AdMob on its stand-in,
 * Facebook on the real SDK (whose loads fail here), the settings banner, the link provider, the
 * exit interstitial, and ads off or offline.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<HelpActivity> controller;
    private HelpActivity help;
    private FrameLayout ads, admob;
    private NativeAdLayout fb;
    /**
     * Counts caller callbacks; the interstitial checks read it to see that the caller continued.
     */
    private int finished;
    private final AdResultListener caller = () -> finished++;

    @Before
    public void setUp() {
        reset();
        // as the splash sets them from the server's settings.json
        AdManager.adsEnabled = "1";
        AdManager.adProvider = "1";
        AdManager.interstitialFallback = "1";
        AdManager.nativeEnabled = AdManager.bannerEnabled = AdManager.interstitialEnabled = "1";
        // The exit interstitial test idles exactly these 100 ms for its loading dialog to close.
        AdManager.delayMillis = "100";
        AdManager.admobBannerId = "test-banner";
        AdManager.admobInterId = "test-interstitial";
        AdManager.admobNativeId = "test-native";
        AdManager.fbBannerId = "test-fb-banner";
        AdManager.fbInterId = "test-fb-interstitial";
        AdManager.fbNativeId = "test-fb-native";
        AdManager.fbNativeBannerId = "test-fb-native-banner";
        AdManager.linkUrl = "https://example.com/offer";
    }

    @After
    public void tearDown() {
        // FirebaseApp keeps its instances in a static registry; clearing it lets the next test's
        // activity initialise Firebase again.
        FirebaseApp.clearInstancesForTest();
        // prefs is null when nothing has set it yet during the test.
        if (AdPrefs.prefs != null) {
            AdPrefs.prefs.edit().clear().commit();
        }
        reset();
    }

    private static void reset() {
        // reset runs in both setUp and tearDown, so each test starts with ads off and every id
        // "0", even after a failed test.
        AdManager.adsEnabled = AdManager.adProvider = AdManager.interstitialFallback = AdManager.fallbackEnabled = "0";
        AdManager.nativeEnabled = AdManager.bannerEnabled = AdManager.interstitialEnabled = AdManager.delayMillis = "0";
        AdManager.admobBannerId = AdManager.admobInterId = AdManager.admobNativeId = "0";
        AdManager.fbBannerId = AdManager.fbInterId = AdManager.fbNativeId = AdManager.fbNativeBannerId = "0";
        AdManager.linkUrl = "";
        // -1 is the linkState the link test expects once the caller has continued.
        AdManager.linkState = -1;
        AdManager.admobInterstitial = null;
        AdManager.fbInterstitial = null;
        AdManager.fbNative = null;
        AdManager.fbNativeBanner = null;
        AdManager.fbBanner = null;
        AdManager.instance = null;
        AdManager.activity = null;
        AdManager.adCallback = null;
        AdManager.nativeCacheMillis = AdManager.bannerCacheMillis = AdManager.interCacheMillis = 0;
        AdUtils.loadingDialog = null;
        AppState.appInBackground = false;
        AppState.currentActivity = null;
    }

    private AdManager openHelp() {
        // setup() drives create, start and resume, so the screen's own ad calls run here.
        controller = Robolectric.buildActivity(HelpActivity.class).setup();
        help = controller.get();
        ads = help.findViewById(R.id.fl_ads);
        admob = help.findViewById(R.id.fl_admob_adplaceholder);
        fb = help.findViewById(R.id.fl_fb_adplaceholder);
        return AdManager.getInstance(help);
    }

    private static void idle(long millis) {
        // The main looper is paused, so posted and delayed tasks run only when time is advanced
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AdManager preload() {
        // The object is not kept; idle(0) then runs the work it posted, so the native holder,
        // banner view and interstitial all exist.
        new AdsInitializer(help, 1); // the preload HomeActivity runs
        idle(0);
        AdManager manager = AdManager.getInstance(help);
        assertNotNull(manager.nativeAdHolder);
        assertNotNull(manager.admobBannerView);
        assertNotNull(AdManager.admobInterstitial);
        return manager;
    }

    @Test
    public void admobShowsNativeTypesAndBannerThenTheCacheWindowHidesTheNextShow() {
        openHelp();
        // no AdMob ad yet: the screen's slot is hidden
        assertEquals(View.GONE, ads.getVisibility());
        AdManager manager = preload();
        for (int type = 1; type <= 3; type++) {
            // Clears the stamp written by the previous round, so each type starts without one.
            AdPrefs.prefs.edit().clear().commit();
            manager.showNativeAd(ads, admob, fb, type);
            assertEquals(View.VISIBLE, ads.getVisibility());
            View shimmer = admob.findViewById(R.id.lytShimmerView);
            View content = admob.findViewById(R.id.lytAdsNativeView);
            // Each type shows the shimmer first, then after 500 ms the loaded content with its
            // "Test ad" headline.
            assertEquals(View.VISIBLE, shimmer.getVisibility());
            assertEquals(View.GONE, content.getVisibility());
            idle(500);
            assertEquals(View.GONE, shimmer.getVisibility());
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals("Test ad", ((TextView) admob.findViewById(R.id.ad_headline)).getText().toString());
            // The stamp that the later cache-window check is measured against.
            assertTrue(AdPrefs.prefs.getLong("nativeAdsLoadTime", 0) > 0);
        }

        manager.showBanner(ads, admob);
        assertEquals(View.VISIBLE, ads.getVisibility());
        FrameLayout bannerContainer = admob.findViewById(R.id.bannerContainer);
        // The preloaded banner view is reused as the container's first child.
        assertSame(manager.admobBannerView, bannerContainer.getChildAt(0));
        assertEquals(View.GONE, admob.findViewById(R.id.lytAdsBannerView).getVisibility());
        idle(500);
        assertEquals(View.GONE, admob.findViewById(R.id.lytShimmerView).getVisibility());
        assertEquals(View.VISIBLE, admob.findViewById(R.id.lytAdsBannerView).getVisibility());
        assertTrue(AdPrefs.prefs.getLong("bannerAdsLoadTime", 0) > 0);

        // a second show inside the cache window hides the slot
        AdManager.nativeCacheMillis = AdManager.bannerCacheMillis = 3_600_000;
        manager.showNativeAd(ads, admob, fb, 2);
        assertEquals(View.GONE, ads.getVisibility());
        // Made visible again by hand so the banner show can be seen hiding it.
        ads.setVisibility(View.VISIBLE);
        manager.showBanner(ads, admob);
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void settingsBuildsItsAdmobBannerInlineAndHandsProviderTwoToTheFacebookBanner() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        FrameLayout frame = settings.findViewById(R.id.fl_ads);
        FrameLayout placeholder = settings.findViewById(R.id.fl_admob_adplaceholder);
        // Settings builds its own banner with no preload; 500 ms lets it finish loading.
        idle(500);
        assertTrue(((FrameLayout) placeholder.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof AdmobBannerView);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, placeholder.findViewById(R.id.lytShimmerView).getVisibility());
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.lytAdsBannerView).getVisibility());
        // Provider "2" makes the next Settings use the Facebook banner, whose load fails here, so
        // its slot ends hidden.
        AdManager.adProvider = "2";
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(500);
        assertEquals(View.GONE, settings.findViewById(R.id.fl_ads).getVisibility());
    }

    @Test
    public void exitInterstitialShowsLoadingDialogThenTheCallerContinuesAfterDismissal() {
        openHelp();
        AdManager manager = preload();
        AdmobInterstitialAd shown = AdManager.admobInterstitial;
        help.onBackPressed(); // an exit interstitial, then ActionCallback(18) finishes the screen
        // The loading dialog appears first and the screen stays open until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(help.isFinishing());
        // 100 ms matches delayMillis from setUp; after it the dialog is gone, the ad was shown and
        // the screen is finishing.
        idle(100);
        assertFalse(loading.isShowing());
        assertTrue(help.isFinishing());
        assertTrue(AdPrefs.prefs.getLong("interAdsLoadTime", 0) > 0);
        AdmobInterstitialAd next = AdManager.admobInterstitial; // reloaded after the dismissal
        assertNotNull(next);
        assertNotSame(shown, next);

        // inside the cache window nothing is shown and the caller continues at once
        AdManager.interCacheMillis = 3_600_000;
        manager.showInterstitial(help, true, caller);
        assertEquals(1, finished);
        // No new dialog was created.
        assertSame(loading, ShadowDialog.getLatestDialog());
        idle(500);
        // No reload happened either: the interstitial is still the same object.
        assertSame(next, AdManager.admobInterstitial);
        assertEquals(1, finished);
    }

    @Test
    public void facebookProviderAndAdmobFallbackReachTheSdkAndHideTheSlotOnItsError() {
        // provider "1" with no AdMob ad hands the screen's native slot (type 1) to the fb SDK
        AdManager.fallbackEnabled = "1";
        AdManager manager = openHelp();
        // The Facebook native layout is inflated into fb at once, before the SDK answers.
        assertNotNull(fb.findViewById(R.id.native_ad_media));
        idle(1000);
        // The failed load hides the whole slot.
        assertEquals(View.GONE, ads.getVisibility());

        ads.setVisibility(View.VISIBLE);
        manager.showBanner(ads, admob);
        assertEquals(View.VISIBLE, ads.getVisibility());
        idle(1000);
        assertEquals(View.GONE, ads.getVisibility());

        manager.showInterstitial(help, false, caller);
        // With no interstitial ready, the caller continues at once.
        assertEquals(1, finished);

        // provider "2": the native banner (type 2) and the banner-sized slot (type 3)
        AdManager.adProvider = "2";
        for (int type = 2; type <= 3; type++) {
            ads.setVisibility(View.VISIBLE);
            manager.showNativeAd(ads, admob, fb, type);
            // fb holds one child after each show, so each show replaces the layout of the last.
            assertEquals(1, fb.getChildCount());
            assertEquals(View.VISIBLE, ads.getVisibility());
            idle(1000);
            assertEquals(View.GONE, ads.getVisibility());
        }
        manager.showInterstitial(help, true, caller);
        assertEquals(2, finished);
        // This interstitial path opens no loading dialog.
        assertNull(ShadowDialog.getLatestDialog());
        idle(1000);
        assertNull(AdManager.fbInterstitial);
        // The failed loads leave fbInterstitial null and stamp no load time.
        assertEquals(0, AdPrefs.prefs.getAll().size());
    }

    @Test
    public void linkProviderOpensTheUrlAndTheCallerContinuesWhenTheAppComesBack() {
        AdManager.adProvider = "3";
        openHelp();
        help.onBackPressed();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The URL is opened with an ACTION_VIEW intent, and linkState 1 marks the wait for the
        // user to come back.
        assertEquals(AdManager.linkUrl, opened.getDataString());
        assertEquals(1, AdManager.linkState);
        assertFalse(help.isFinishing());
        controller.pause().stop();
        controller.restart(); // back from the browser: onActivityStarted runs clearCallback
        assertTrue(help.isFinishing());
        // linkState returns to -1 once the caller has run.
        assertEquals(-1, AdManager.linkState);

        // a url that is not http with no app to open it: the screen stays and waits as before
        AdManager.linkUrl = "market://details?id=com.example.offer";
        // From here on, starting an intent no activity can handle fails, as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openHelp();
        help.onBackPressed();
        // The back press returns normally; the screen still waits, with linkState at 1.
        assertEquals(1, AdManager.linkState);
        assertFalse(help.isFinishing());
    }

    @Test
    public void adsOffOrOfflineHideEverySlotAndStillContinueTheCaller() {
        openHelp();
        AdManager manager = preload();
        // Ads off after a preload: loaded ads exist, yet each show hides its slot and the back
        // press still finishes the screen.
        AdManager.adsEnabled = "0";
        ads.setVisibility(View.VISIBLE);
        manager.showNativeAd(ads, admob, fb, 1);
        assertEquals(View.GONE, ads.getVisibility());
        ads.setVisibility(View.VISIBLE);
        manager.showBanner(ads, admob);
        assertEquals(View.GONE, ads.getVisibility());
        help.onBackPressed();
        assertTrue(help.isFinishing());

        AdManager.adsEnabled = "1";
        // With no active network, shows hide their slots and the interstitial continues the caller
        // without a dialog.
        shadowOf(help.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ads.setVisibility(View.VISIBLE);
        manager.showNativeAd(ads, admob, fb, 3);
        assertEquals(View.GONE, ads.getVisibility());
        ads.setVisibility(View.VISIBLE);
        manager.showBanner(ads, admob);
        assertEquals(View.GONE, ads.getVisibility());
        manager.showInterstitial(help, true, caller);
        assertEquals(1, finished);
        assertNull(ShadowDialog.getLatestDialog());
        // No ad was shown, so nothing was stamped.
        assertEquals(0, AdPrefs.prefs.getAll().size());
    }
}
