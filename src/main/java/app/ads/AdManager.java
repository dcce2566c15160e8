/*
 * Loads, caches and displays banner, native and interstitial ads from either the
 * com.google.android.gms ads classes or the com.facebook.ads SDK, choosing between them by string
 * flags held in static fields. Load methods start a request and hand the result to listener
 * classes. Show methods read the preloaded static or instance field, bind it into freshly inflated
 * layouts, and then either request a fresh ad or hide the slot when none is ready. All paths use
 * the static activity, so getInstance must run before any load or show. Interstitial and link
 * flows share one pending AdResultListener, which clearCallback hands back once per stored
 * listener.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.browser.customtabs.CustomTabsIntent;

import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Nearly all state lives in static fields, so every instance and every static helper see the same
 * flags, ad objects and activity. Only admobBannerView and nativeAdHolder belong to an instance,
 * which is why callers go through the single instance returned by getInstance.
 */
public final class AdManager {
    /**
     * The Google interstitial ready to show, or null. loadAdmobInterstitial clears it before each
     * request, and showInterstitial treats null as nothing ready.
     */
    public static AdmobInterstitialAd admobInterstitial;

    /**
     * The Facebook interstitial ready to show, or null. showFbInterstitial shows only a non-null
     * one and otherwise reloads when interstitialFallback is "1".
     */
    public static InterstitialAd fbInterstitial;

    /**
     * Every switch below is a string compared with equals("1"), so any other value, such as the
     * default "0", means off, and a null value would throw NullPointerException at the first
     * check. No method in this class writes them, so they must be filled in before preloadAds or
     * any show call.
     */
    public static String adsEnabled = "0";
    /**
     * Selects the network. "1" routes loads and shows to the Google classes, "2" to the
     * com.facebook.ads SDK, and "3" makes showInterstitial open linkUrl instead. With any other
     * value every show method hides its slot or finishes the callback.
     */
    public static String adProvider = "0";
    public static String spareAdFlag = "0";
    public static String auxiliaryAdFlag = "0";
    /**
     * Gates reloading for every format, not only interstitials. preloadAds does nothing unless it
     * is "1", and after a show finds no ad ready it decides between requesting a new one and just
     * clearing the field.
     */
    public static String interstitialFallback = "0";
    public static String backupAdFlag = "0";
    public static String nativeEnabled = "0";
    public static String bannerEnabled = "0";
    public static String interstitialEnabled = "0";
    /**
     * When "1", a Google show that finds no loaded ad falls through to the matching Facebook show
     * path instead of hiding the slot.
     */
    public static String fallbackEnabled = "0";
    /**
     * Delay before an exit interstitial appears, parsed with Long.parseLong at show time. A
     * non-numeric value throws inside the show method's try, and the callback is finished instead.
     * For example "1500" waits 1.5 s, while a non-exit show always waits 0.
     */
    public static String delayMillis = "0";

    public static String spareAdTypeFlag = "0";
    public static String auxiliaryAdTypeFlag = "0";

    /**
     * Ad unit IDs passed straight to the SDK constructors and loaders; each load uses the ID for
     * its own format and network.
     */
    public static String admobBannerId= "0";
    public static String admobInterId= "0";
    public static String admobNativeId= "0";
    public static String spareAdmobUnitId= "0";
    public static String auxiliaryAdmobUnitId= "0";
    public static String fbBannerId= "0";
    public static String fbInterId= "0";
    public static String fbNativeId= "0";
    public static String fbNativeBannerId= "0";
    public static String spareFbUnitId= "0";
    public static String spareSettingFlag = "0";
    public static String auxiliarySettingFlag = "0";
    public static String spareSettingText = "";
    public static String auxiliarySettingText = "";
    public static String backupSettingText = "";
    public static String extraSettingText = "";
    public static String spareEnabledFlag = "1";
    /**
     * Target of openLink. Null or empty skips the launch and finishes the callback at once.
     */
    public static String linkUrl = "";
    public static String policyFlag = "0", countryFlag = "0", categoryEnabled = "0", helpMessage = "", extraValueG = "";
    /**
     * Starts at -1. openLink sets it to 1 whenever linkUrl is non-empty, before trying the launch,
     * so it records an attempt even when the launch then fails.
     */
    public static int linkState = -1;

    /**
     * Preloaded Facebook native and native banner ads. The load methods set these to null before
     * each request, and the show methods bind them only when non-null.
     */
    public static NativeAd fbNative;
    public static NativeBannerAd fbNativeBanner;
    /**
     * Preloaded Facebook banner read by showFbBanner; loadFbBanner resets it to null.
     */
    public static AdView fbBanner;
    /**
     * Per-instance Google banner. showBanner shows it only when non-null, and loadAdmobBanner sets
     * it to null without assigning a new view itself.
     */
    public AdmobBannerView admobBannerView;
    /**
     * Per-instance Google native ad, read by showNativeAd and populateAdmobNative, which cast it
     * to NativeAdImpl to reach its delegate and icon.
     */
    public AdmobNativeAd nativeAdHolder;
    /**
     * Created by the first getInstance call and reused afterwards, so its per-instance ad fields
     * survive across activities.
     */
    public static AdManager instance;
    /**
     * The activity used for every inflation, system service and SDK constructor here. Each
     * getInstance call and the constructor replace it, so ads load against whichever activity
     * called last.
     */
    public static Activity activity;
    /**
     * Pending reward request; onRewardFailed casts its target to HomeScreen.
     */
    public static ActionCallback rewardAd;
    /**
     * One shared pending listener for the interstitial and link flows. Storing a new one replaces
     * any that has not yet run, so at most one caller is waiting at a time.
     */
    public static AdResultListener adCallback;

    /**
     * Preference store created once, with the activity from the first getInstance call; the show
     * methods read their timestamps through the static AdPrefs.prefs.
     */
    public static AdPrefs cacheStore;

    public static boolean adLoaded;

    /**
     * Minimum gap in milliseconds between shows for each format, compared with the time since the
     * stored timestamp. A show inside the gap hides the slot or finishes the callback, and 0 lets
     * almost any later show through.
     */
    public static int nativeCacheMillis;
    public static int bannerCacheMillis;
    public static int interCacheMillis;

    /**
     * Only records the activity. getInstance also creates cacheStore, so building an instance
     * directly leaves cacheStore as it was.
     */
    public AdManager(Activity activity) {
        AdManager.activity = activity;
    }

    /**
     * Always overwrites the static activity, but creates the instance and cacheStore only while
     * instance is null. Later calls with a new activity therefore keep the first preferences
     * object and the existing per-instance ads.
     */
    public static AdManager getInstance(Activity activity) {
        AdManager.activity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
            cacheStore = new AdPrefs(activity);
        }
        return instance;
    }

    /**
     * Runs only when adsEnabled and interstitialFallback are both "1", then starts a load for each
     * enabled format on the selected network. Native with provider "2" loads both the native
     * banner and the full native ad, because showNativeByType may ask for either. Each load still
     * checks connectivity on its own.
     */
    public static void preloadAds(Activity activity) {
        if (adsEnabled.equals("1") && interstitialFallback.equals("1")) {
            if (adProvider.equals("1")) {
                if (bannerEnabled.equals("1")) {
                    AdManager.getInstance(activity).loadAdmobBanner();
                }
                if (interstitialEnabled.equals("1")) {
                    AdManager.getInstance(activity).loadAdmobInterstitial();
                }
                if (nativeEnabled.equals("1")) {
                    AdManager.getInstance(activity).loadAdmobNative();
                }
            } else if (adProvider.equals("2")) {
                if (bannerEnabled.equals("1")) {
                    AdManager.getInstance(activity).loadFbBanner();
                }
                if (interstitialEnabled.equals("1")) {
                    AdManager.getInstance(activity).loadFbInterstitial();
                }
                if (nativeEnabled.equals("1")) {
                    AdManager.getInstance(activity).loadFbNativeBanner();
                    AdManager.getInstance(activity).loadFbNative();
                }
            }
        }
    }

    /**
     * Reads connectivity through the static activity, so it throws NullPointerException if no
     * activity was set. A missing active network counts as offline.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each of these checks needs connectivity, the master adsEnabled switch and the format's own
     * switch all at "1". The network check runs first, on every call.
     */
    public static boolean isBannerEnabled() {
        return isNetworkConnected() && adsEnabled.equals("1") && bannerEnabled.equals("1");
    }

    public static boolean isInterstitialEnabled() {
        return isNetworkConnected() && adsEnabled.equals("1") && interstitialEnabled.equals("1");
    }

    public static boolean isNativeEnabled() {
        return isNetworkConnected() && adsEnabled.equals("1") && nativeEnabled.equals("1");
    }


    // load ads admob
    public final void loadAdmobBanner() {
        // Clears the old banner before checking the flags, so a disabled or offline call still
        // leaves no banner for showBanner.
        admobBannerView = null;
        if (isBannerEnabled() && adProvider.equals("1")) {
            if (admobBannerView == null) {
                final AdmobBannerView adView = new AdmobBannerView(activity);
                adView.setAdUnitId(admobBannerId);

                // The adaptive width in dp is screen width in pixels divided by density, e.g. 1080
                // px at density 2.75 gives (int) 392.7 = 392 dp. From API 30 the current window
                // bounds are used instead of the display metrics.
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

                float density = displayMetrics.density;

                int widthPixels = displayMetrics.widthPixels;

                if (Build.VERSION.SDK_INT >= 30) {
                    widthPixels = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                }

                int adWidth = (int) (widthPixels / density);

                adView.setAdSize(AdmobAdSize.adaptiveBanner(activity, adWidth));

                // The request and view go to BannerLoadListener together with this manager. This
                // method never assigns admobBannerView, so showBanner sees a banner only once some
                // other code stores one there.
                final AdmobAdRequest adRequest = new AdmobAdRequest(new AdRequestBuilder());

                adView.setAdListener(new BannerLoadListener(this, 2, adView));
                adView.loadAd(adRequest);
            }
        }
    }

    public final void loadAdmobInterstitial() {
        // Clears the previous interstitial first, so showInterstitial finds nothing ready until
        // admobInterstitial is assigned again. The load result goes to InterstitialLoadCallback,
        // which is given this manager.
        admobInterstitial = null;
        if (isInterstitialEnabled() && adProvider.equals("1")) {
            if (admobInterstitial == null) {
                final AdmobAdRequest adRequest = new AdmobAdRequest(new AdRequestBuilder());

                AdmobInterstitialAd.load(activity, admobInterId, adRequest, new InterstitialLoadCallback(this));
            }
        }
    }

    public final void loadAdmobNative() {
        // Clears the held native ad first; the new result goes to AdmobNativeLoadedListener, built
        // with this manager.
        nativeAdHolder = null;

        if (isNativeEnabled() && adProvider.equals("1")) {
            if (nativeAdHolder == null) {
                Activity activity = AdManager.activity;
                String adUnitId = AdManager.admobNativeId;
                AdUtils.checkNotNull(activity, "context cannot be null");
                AdClient client = AdClientHolder.instance.client;
                AdapterCreator adapterCreator = new AdapterCreator();
                // Creates the loader builder for admobNativeId. Both listeners are attached before
                // build(), and a RemoteException while attaching one is only logged, so the load
                // can still go ahead without that listener.
                AdLoaderBuilderRemote loaderBuilder = (AdLoaderBuilderRemote) new AdLoaderBuilderTask(client, activity, adUnitId, adapterCreator).run(activity, false);

                AdmobNativeLoadedListener loadedListener = new AdmobNativeLoadedListener(1, this);
                try {
                    loaderBuilder.addNativeAdListener(new NativeAdLoadedWrapper(1, loadedListener));
                } catch (RemoteException e) {
                    AdLog.warn("Failed to add google native ad listener", e);
                }

                AdmobNativeEventListener eventListener = new AdmobNativeEventListener();
                try {
                    loaderBuilder.setAdListener(new AdListenerWrapper(eventListener));
                } catch (RemoteException e) {
                    AdLog.warn("Failed to set AdListener.", e);
                }

                NativeAdLoader adLoader;
                try {
                    // If building throws RemoteException, a NativeAdLoader over StubAdLoader is
                    // used instead, so the request code below always has a loader to call.
                    adLoader = new NativeAdLoader(activity, loaderBuilder.build());
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    StubAdLoaderCallback stubCallback = new StubAdLoaderCallback();
                    adLoader = new NativeAdLoader(activity, new StubAdLoader(stubCallback));
                }

                AdRequestBuilder requestConfig = new AdRequestBuilder();
                requestConfig.testDeviceIds.add("YOUR_TEST_DEVICE_ID");

                AdmobAdRequest request = new AdmobAdRequest(requestConfig);

                // load the ad, in the background when the flags ask for it
                Context context = adLoader.context;
                // AdFlags.init must run before the flag reads below. The load moves to the
                // background executor and this method returns only when both loadAdAsync and
                // backgroundLoadFlag are true; otherwise it loads on this thread and only logs a
                // RemoteException. The (Boolean) casts unbox, so a null flag value would throw.
                AdFlags.init(context);
                if ((Boolean) AdLoaderFlags.loadAdAsync.get()) {
                    AdFlag backgroundFlag = AdFlags.backgroundLoadFlag;
                    if ((Boolean) AdFlagRegistry.instance.store.get(backgroundFlag)) {
                        AdExecutors.background.execute(new AdTaskRunnable(adLoader, request, 19));
                        return;
                    }
                }
                try {
                    adLoader.loader.loadAd(AdRequestParcels.from(context, request));
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                }
            }
        }
    }

    /**
     * Binds the held Google native ad into nativeAdView. The first frame is the one hidden on
     * failure, and the second is only null-checked. Each text asset is fetched through the ad's
     * delegate, where a RemoteException is logged and counts as a missing asset. A missing body or
     * call to action turns INVISIBLE and keeps its space, while a missing icon turns GONE. Any
     * other exception, such as a layout view of the wrong class, hides the first frame.
     */
    public final void populateAdmobNative(FrameLayout lytAdsNative, FrameLayout lytShimmer, NativeAdView nativeAdView,
                                  int type, LinearLayoutCompat lytAdsNativeView, ShimmerFrameLayout lytShimmerView) {
        try {
            AdmobNativeAd nativeAdHolder = this.nativeAdHolder;
            String advertiserText = null;

            // With no ad or no views the slot is hidden. interstitialFallback then decides between
            // requesting a new ad now and just clearing the holder.
            if (nativeAdHolder == null || lytShimmer == null || nativeAdView == null) {
                lytAdsNative.setVisibility(View.GONE);

                if (interstitialFallback.equals("1")) {
                    loadAdmobNative();
                } else {
                    this.nativeAdHolder = null;
                }

                return;
            }

            // Only type 1 binds a media view; the other types bind text, icon and rating assets
            // only.
            if (type == 1) {
                MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
                nativeAdView.setMediaView(mediaView);

                MediaView shownMediaView = nativeAdView.getMediaView();
                Objects.requireNonNull(shownMediaView);

                RemoteNativeAd remoteAd = ((NativeAdImpl) nativeAdHolder).delegate;
                MediaContentImpl mediaContent;
                try {
                    if (remoteAd.getMediaContent() != null) {
                        mediaContent = new MediaContentImpl(remoteAd.getMediaContent());
                    } else {
                        mediaContent = null;
                    }
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    mediaContent = null;
                }
                // Null media content is passed on as is. The second fetch below must return
                // non-null, though, so a type 1 ad without media content throws there and the
                // outer catch hides the slot.
                shownMediaView.setMediaContent(mediaContent);

                RemoteNativeAd videoSource = ((NativeAdImpl) nativeAdHolder).delegate;
                MediaContentImpl videoContent;
                try {
                    if (videoSource.getMediaContent() != null) {
                        videoContent = new MediaContentImpl(videoSource.getMediaContent());
                    } else {
                        videoContent = null;
                    }
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    videoContent = null;
                }
                Objects.requireNonNull(videoContent);

                // The remote video controller is attached when the media content has one. hasVideo
                // is read under the controller's lock. Video ads then get lifecycle callbacks tied
                // to this manager, while image-only ads are stretched with FIT_XY to fill the
                // media view.
                VideoControllerImpl videoController = videoContent.videoController;
                RemoteMediaContent remoteContent = videoContent.remoteContent;
                try {
                    if (remoteContent.getVideoController() != null) {
                        videoController.setRemoteController(remoteContent.getVideoController());
                    }
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                }

                boolean hasVideo = true;
                synchronized (videoController.lock) {
                    if (videoController.remoteController == null) {
                        hasVideo = false;
                    }
                }

                if (hasVideo) {
                    videoController.setVideoLifecycleCallbacks(new NativeVideoCallbacks(this));
                } else {
                    mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            // Every asset view is registered before setNativeAd at the end. The ids must exist in
            // each Google native layout type, or the requireNonNull calls below throw.
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.tv_ad_call_to_action));

            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
            nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
            nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
            nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
            nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

            TextView headlineView = (TextView) Objects.requireNonNull(nativeAdView.getHeadlineView());
            String headline;
            try {
                headline = ((NativeAdImpl) nativeAdHolder).delegate.getHeadline();
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                headline = null;
            }
            headlineView.setText(headline);

            String body;
            try {
                body = ((NativeAdImpl) nativeAdHolder).delegate.getBody();
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                body = null;
            }
            // A missing body turns the view INVISIBLE so the layout keeps its height. When a body
            // exists, its text is fetched a second time to fill the view.
            if (body == null) {
                Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.VISIBLE);
                TextView bodyView = (TextView) nativeAdView.getBodyView();
                String bodyText;
                try {
                    bodyText = ((NativeAdImpl) nativeAdHolder).delegate.getBody();
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    bodyText = null;
                }
                bodyView.setText(bodyText);
            }

            String callToAction;
            try {
                callToAction = ((NativeAdImpl) nativeAdHolder).delegate.getCallToAction();
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                callToAction = null;
            }
            if (callToAction == null) {
                Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.VISIBLE);
                // The call-to-action view is cast to MaterialTextView, so every Google native
                // layout needs that class for tv_ad_call_to_action.
                TextView callToActionView = (MaterialTextView) nativeAdView.getCallToActionView();
                String callToActionText;
                try {
                    callToActionText = ((NativeAdImpl) nativeAdHolder).delegate.getCallToAction();
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    callToActionText = null;
                }
                callToActionView.setText(callToActionText);
            }

            // The icon comes from the wrapper's own icon field rather than from the delegate, and
            // its drawable is set directly on an AppCompatImageView.
            if (((NativeAdImpl) nativeAdHolder).icon == null) {
                Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.GONE);
            } else {
                ((AppCompatImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(((NativeAdImpl) nativeAdHolder).icon.drawable);
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            String price;
            try {
                price = ((NativeAdImpl) nativeAdHolder).delegate.getPrice();
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                price = null;
            }
            if (price == null) {
                Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(nativeAdView.getPriceView()).setVisibility(View.GONE);
                TextView priceView = (TextView) nativeAdView.getPriceView();
                String priceText;
                try {
                    priceText = ((NativeAdImpl) nativeAdHolder).delegate.getPrice();
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    priceText = null;
                }
                priceView.setText(priceText);
            }

            String store;
            try {
                store = ((NativeAdImpl) nativeAdHolder).delegate.getStore();
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                store = null;
            }
            if (store == null) {
                Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(nativeAdView.getStoreView()).setVisibility(View.GONE);
                TextView storeView = (TextView) nativeAdView.getStoreView();
                String storeText;
                try {
                    storeText = ((NativeAdImpl) nativeAdHolder).delegate.getStore();
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    storeText = null;
                }
                storeView.setText(storeText);
            }

            // a rating of -1 means the ad has none
            Double starRating;
            try {
                double rating = ((NativeAdImpl) nativeAdHolder).delegate.getStarRating();
                if (rating != -1.0) {
                    starRating = rating;
                } else {
                    starRating = null;
                }
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                starRating = null;
            }
            if (starRating == null) {
                Objects.requireNonNull(nativeAdView.getStarRatingView()).setVisibility(View.GONE);
            } else {
                RatingBar ratingBar = (RatingBar) Objects.requireNonNull(nativeAdView.getStarRatingView());
                Double ratingValue;
                try {
                    double rating = ((NativeAdImpl) nativeAdHolder).delegate.getStarRating();
                    if (rating != -1.0) {
                        ratingValue = rating;
                    } else {
                        ratingValue = null;
                    }
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                    ratingValue = null;
                }
                ratingBar.setRating(ratingValue.floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.GONE);
            }

            String advertiser;
            try {
                advertiser = ((NativeAdImpl) nativeAdHolder).delegate.getAdvertiser();
            } catch (RemoteException e) {
                AdLog.logFailure(6);
                advertiser = null;
            }
            if (advertiser == null) {
                Objects.requireNonNull(nativeAdView.getAdvertiserView()).setVisibility(View.GONE);
            } else {
                TextView advertiserView = (TextView) Objects.requireNonNull(nativeAdView.getAdvertiserView());
                try {
                    advertiserText = ((NativeAdImpl) nativeAdHolder).delegate.getAdvertiser();
                } catch (RemoteException e) {
                    AdLog.logFailure(6);
                }
                advertiserView.setText(advertiserText);
                nativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }
            // Attaching the ad comes after every asset view above is registered, so the ad is tied
            // to the finished set of views.
            nativeAdView.setNativeAd(nativeAdHolder);

            // ready
            new Handler().postDelayed(new HideShimmerTask(this, lytShimmerView, lytAdsNativeView, 4), 500);
        } catch (Exception e) {
            lytAdsNative.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // load ads fb
    public static void loadFbBanner() {
        fbBanner = null;
        if (isBannerEnabled() && adProvider.equals("2")) {
            if (fbBanner == null) {
                // The local name hides the static fbBanner, so this method leaves the static null.
                // The new view, sized BANNER_HEIGHT_50, goes to FbBannerPreloadListener.
                final AdView fbBanner = new AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);

                final AdListener adListener = new FbBannerPreloadListener(fbBanner);

                final AdView.AdViewLoadConfig loadAdConfig = fbBanner.buildLoadAdConfig().withAdListener(adListener).build();
                fbBanner.loadAd(loadAdConfig);
            }
        }
    }
    public static void loadFbNativeBanner() {
        fbNativeBanner = null;
        if (isNativeEnabled() && adProvider.equals("2")) {
            if (fbNativeBanner == null) {
                // As with the banner, the local name hides the static field.
                // FbNativePreloadListener gets the ad with tag 1 here, while loadFbNative passes
                // tag 0.
                final NativeBannerAd fbNativeBanner = new NativeBannerAd(activity, fbNativeBannerId);

                final NativeAdListener adListener = new FbNativePreloadListener(fbNativeBanner,1);

                final NativeBannerAd.NativeAdLoadConfigBuilder loadAdConfig = fbNativeBanner.buildLoadAdConfig().withAdListener(adListener);
                fbNativeBanner.loadAd(loadAdConfig.build());
            }
        }
    }
    public static void loadFbNative() {
        fbNative = null;
        if (isNativeEnabled() && adProvider.equals("2")) {
            if (fbNative == null) {
                final NativeAd fbNative = new NativeAd(activity, fbNativeId);

                final NativeAdListener adListener = new FbNativePreloadListener(fbNative,0);

                final NativeAd.NativeAdLoadConfigBuilder loadAdConfig = fbNative.buildLoadAdConfig().withAdListener(adListener);
                fbNative.loadAd(loadAdConfig.build());
            }
        }
    }
    public final void loadFbInterstitial() {
        fbInterstitial = null;
        if (isInterstitialEnabled() && adProvider.equals("2")) {
            if (fbInterstitial == null) {
                // The listener gets this manager and the new ad. The static fbInterstitial stays
                // null here because the local name hides it.
                final InterstitialAd fbInterstitial = new InterstitialAd(activity, fbInterId);

                final InterstitialAdListener adListener = new FbInterstitialListener(this, fbInterstitial);

                final InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial.buildLoadAdConfig().withAdListener(adListener);
                fbInterstitial.loadAd(loadAdConfig.build());
            }
        }
    }

    /**
     * Shows a native ad in the outer frame lytNativeAds once the native cache window has passed.
     * With provider "1", a loaded Google ad is bound through populateAdmobNative; without one,
     * fallbackEnabled switches to the Facebook path, and otherwise the slot is hidden and a reload
     * follows interstitialFallback. Provider "2" goes straight to showNativeByType. A disabled
     * flag, an unexpired window or an unknown provider ends by hiding lytNativeAds.
     */
    public final void showNativeAd(FrameLayout lytNativeAds, FrameLayout lytAdsNative, NativeAdLayout lytAdsFbNative, int type) {
        if (isNativeEnabled()) {
            // For example, with nativeCacheMillis 20000 a stored time of 0 counts as a first show.
            // 30000 ms since the stored time is expired and shows, while 10000 ms falls through to
            // hiding the frame.
            long lastPrev = AdPrefs.prefs.getLong("nativeAdsLoadTime", 0L);

            long now = System.currentTimeMillis();

            boolean firstAd = lastPrev == 0;

            boolean cacheExpired = !firstAd && ((now - lastPrev) > nativeCacheMillis);

            if (firstAd || cacheExpired) {
                if (adProvider.equals("1")) {
                    try {
                        // Both inner containers are emptied before the new layout goes in, so
                        // repeated calls do not stack ad views.
                        if (lytAdsNative != null) {
                            lytAdsNative.removeAllViews();
                        }
                        if (lytAdsFbNative != null) {
                            lytAdsFbNative.removeAllViews();
                        }

                        // Inflates the layout for the type. An unknown type returns null, the
                        // findViewById on it throws, and the catch below turns that into a hidden
                        // frame.
                        View view = createAdmobNativeView(type, lytNativeAds);

                        LinearLayoutCompat lytAdsNativeView = view.findViewById(R.id.lytAdsNativeView);

                        ShimmerFrameLayout lytShimmerView = view.findViewById(R.id.lytShimmerView);

                        NativeAdView ad_view = view.findViewById(R.id.nativeContainer);

                        lytAdsNative.addView(view);

                        if (this.nativeAdHolder != null) {
                            Objects.toString(this.nativeAdHolder);
                            lytNativeAds.setVisibility(View.VISIBLE);

                            // The inner lytAdsNative is passed as the second argument, which
                            // populateAdmobNative only null-checks.
                            populateAdmobNative(lytNativeAds, lytAdsNative, ad_view, type, lytAdsNativeView, lytShimmerView);
                            return;
                        }

                        // The fallback keeps the same type, so type 3 shows a plain Facebook
                        // banner in the native slot.
                        if (fallbackEnabled.equals("1")) {
                            showNativeByType(lytNativeAds, lytAdsFbNative, type);
                            return;
                        }

                        lytNativeAds.setVisibility(View.GONE);

                        if (interstitialFallback.equals("1")) {
                            loadAdmobNative();
                        } else {
                            this.nativeAdHolder = null;
                        }
                    } catch (Exception e) {
                        Objects.toString(nativeAdHolder);
                        e.getMessage();
                        lytNativeAds.setVisibility(View.GONE);
                    }
                    return;
                } else if (adProvider.equals("2")) {
                    showNativeByType(lytNativeAds, lytAdsFbNative, type);
                    return;
                }
            }
        }
        lytNativeAds.setVisibility(View.GONE);
    }

    /**
     * Routes a Facebook show by layout type: 1 is the full native ad, 2 the native banner and 3
     * the plain banner. Any other type does nothing and leaves the frame's visibility as it was.
     */
    public final void showNativeByType(FrameLayout lytNativeAds, NativeAdLayout lytFbNativeAds, int type) {
        try {
            if (type == 1) {
                showNativeFb(lytNativeAds, lytFbNativeAds, type);
            } else if (type == 2) {
                showNativeBannerFb(lytNativeAds, lytFbNativeAds, type);
            } else if (type == 3) {
                showFbBanner(lytNativeAds, lytFbNativeAds);
            }
        } catch (Exception e) {
            e.printStackTrace();
            lytNativeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the type's Facebook layout into lytFbNativeAds. It then either binds the preloaded
     * fbNative or starts a fresh NativeAd load. On the load path nothing is bound here; the
     * listener receives the ad, every view and tag 0.
     */
    public final void showNativeFb(FrameLayout lytNativeAds, NativeAdLayout lytFbNativeAds, int type) {
        try {
            if (lytFbNativeAds != null) {
                lytFbNativeAds.removeAllViews();
            }

            LinearLayoutCompat adView = createFbNativeView(type, lytNativeAds);

            LinearLayoutCompat nativeAdLayout = adView.findViewById(R.id.lytAdsNativeView);

            ShimmerFrameLayout lytShimmerView = adView.findViewById(R.id.lytShimmerView);

            lytFbNativeAds.addView(adView);

            // The frame becomes visible before binding, and populateFbNative hides it again on
            // failure.
            if (fbNative != null) {

                lytNativeAds.setVisibility(View.VISIBLE);

                populateFbNative(lytNativeAds, lytFbNativeAds, adView, nativeAdLayout, lytShimmerView);
            } else {
                final NativeAd fbNative = new NativeAd(activity, fbNativeId);

                final NativeAdListener adListener = new FbNativeLoadListener(this, lytNativeAds,fbNative, lytFbNativeAds, adView, nativeAdLayout, lytShimmerView, 0);

                final NativeAd.NativeAdLoadConfigBuilder loadAdConfig = fbNative.buildLoadAdConfig().withAdListener(adListener);
                fbNative.loadAd(loadAdConfig.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            lytNativeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as showNativeFb for the NativeBannerAd, with tag 1 given to the load listener.
     */
    public final void showNativeBannerFb(FrameLayout lytNativeAds, NativeAdLayout lytFbNativeAds, int type) {
        try {
            if (lytFbNativeAds != null) {
                lytFbNativeAds.removeAllViews();
            }

            LinearLayoutCompat adView = createFbNativeView(type, lytNativeAds);
            LinearLayoutCompat nativeAdLayout = adView.findViewById(R.id.lytAdsNativeView);

            ShimmerFrameLayout lytShimmerView = adView.findViewById(R.id.lytShimmerView);

            lytFbNativeAds.addView(adView);

            if (fbNativeBanner != null) {
                lytNativeAds.setVisibility(View.VISIBLE);
                populateFbNativeBanner(lytNativeAds, lytFbNativeAds, adView, nativeAdLayout, lytShimmerView);
            } else {
                final NativeBannerAd fbNativeBanner = new NativeBannerAd(activity, fbNativeBannerId);

                final NativeAdListener adListener = new FbNativeLoadListener(this, lytNativeAds,fbNativeBanner, lytFbNativeAds, adView, nativeAdLayout, lytShimmerView,1);

                final NativeBannerAd.NativeAdLoadConfigBuilder loadAdConfig = fbNativeBanner.buildLoadAdConfig().withAdListener(adListener);

                fbNativeBanner.loadAd(loadAdConfig.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
            lytNativeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the preloaded fbNative into adView. A missing ad or container hides the frame; under
     * interstitialFallback it then requests both a Google and a Facebook native ad, and otherwise
     * it clears both holders.
     */
    public final void populateFbNative(FrameLayout lytNativeAds, NativeAdLayout lytFbNativeAds, LinearLayoutCompat adView,
                                  LinearLayoutCompat nativeAdLayout, ShimmerFrameLayout lytShimmerView) {
        try {
            NativeAd nativeAd = fbNative;

            if (nativeAd == null || lytFbNativeAds == null || adView == null) {
                lytNativeAds.setVisibility(View.GONE);

                if (interstitialFallback.equals("1")) {
                    loadAdmobNative();
                    loadFbNative();
                } else {
                    this.nativeAdHolder = null;
                    fbNative = null;
                }

                return;
            }

            // unregisterView drops any earlier view binding before the ad is registered with this
            // layout below.
            nativeAd.unregisterView();

            // Add the Ad Choices icon
            LinearLayoutCompat adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

            final AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, lytFbNativeAds);

            // Clearing the container before inserting at index 0 keeps a single AdOptionsView when
            // the same layout is bound again.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            MaterialTextView nativeAdCallToAction = adView.findViewById(R.id.tv_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // The call to action turns INVISIBLE when the ad has none, so the card's height does
            // not change.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();

            // Only the title and call to action are clickable. The media and icon views go to
            // registerViewForInteraction as separate arguments, with adView as the container.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Registering a touch event listener to catch the clicks on Ad View (AdChoiceView)
            nativeAd.registerViewForInteraction(adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);

            // ready
            new Handler().postDelayed(new HideShimmerTask(this, lytShimmerView, nativeAdLayout, 1), 500);
        } catch (Exception e) {
            e.printStackTrace();
            lytNativeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Same binding as populateFbNative for fbNativeBanner, but without a media view. The
     * registerViewForInteraction overload here takes only the icon, and the reload on failure
     * requests the native banner instead of the full native ad.
     */
    public final void populateFbNativeBanner(FrameLayout lytNativeAds, NativeAdLayout lytFbNativeAds, LinearLayoutCompat adView,
                                  LinearLayoutCompat nativeAdLayout, ShimmerFrameLayout lytShimmerView) {
        try {
            fbNativeBanner.getId();

            NativeBannerAd nativeAd = fbNativeBanner;

            if (nativeAd == null || lytFbNativeAds == null || adView == null) {
                lytNativeAds.setVisibility(View.GONE);

                if (interstitialFallback.equals("1")) {
                    loadAdmobNative();
                    loadFbNativeBanner();
                } else {
                    this.nativeAdHolder = null;
                    fbNativeBanner = null;
                }

                return;
            }

            nativeAd.unregisterView();

            // Add the Ad Choices icon
            LinearLayoutCompat adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, lytFbNativeAds);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            MaterialTextView nativeAdCallToAction = adView.findViewById(R.id.tv_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Registering a touch event listener to catch the clicks on Ad View (AdChoiceView)
            nativeAd.registerViewForInteraction(adView,
                    nativeAdIcon,
                    clickableViews);

            // ready
            new Handler().postDelayed(new HideShimmerTask(this, lytShimmerView, nativeAdLayout, 2), 500);
        } catch (Exception e) {
            e.printStackTrace();
            lytNativeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the callback, then shows the Facebook interstitial if one is loaded, waiting
     * delayMillis and showing a loading dialog first on exit. With no ad loaded it finishes the
     * callback at once and may reload. A null isExit fails on unboxing and, like any other
     * exception here, only finishes the callback.
     */
    public final void showFbInterstitial(Context context, Boolean isExit, AdResultListener callback) {
        try {
            adCallback = callback;

            if (fbInterstitial != null) {
                // For example, isExit true with delayMillis "2000" posts ShowInterstitialTask
                // after 2000 ms. isExit false posts it with 0 delay, which still runs on a later
                // Handler turn.
                long duration = isExit ? Long.parseLong(delayMillis) : 0;

                if (isExit) {
                    AdUtils.showAdLoading(context);
                }

                new Handler().postDelayed(new ShowInterstitialTask(isExit, 1), duration);
            } else {
                // The callback runs before the reload starts, so the caller continues without
                // waiting for the new ad.
                clearCallback();

                if (interstitialFallback.equals("1")) {
                    loadFbInterstitial();
                }
            }
        } catch (Exception e) {
            clearCallback();
        }
    }

    /**
     * Banner counterpart of showNativeAd, timed by bannerAdsLoadTime and bannerCacheMillis. A
     * loaded Google banner is shown through showAdmobBanner; otherwise fallbackEnabled moves to
     * showFbBanner, and failing that the frame is hidden.
     */
    public final void showBanner(FrameLayout lytBanner, FrameLayout lytAdsBanner) {
        if (isBannerEnabled()) {
            long lastPrev = AdPrefs.prefs.getLong("bannerAdsLoadTime", 0L);

            long now = System.currentTimeMillis();

            // A lastPrev of 0 means no stored time and always shows. For example, with
            // bannerCacheMillis 15000, 16000 ms elapsed shows and 14000 ms hides.
            if (lastPrev == 0L || now - lastPrev > bannerCacheMillis) {
                if (adProvider.equals("1")) {
                    try {
                        if (lytAdsBanner != null) {
                            lytAdsBanner.removeAllViews();
                        }

                        View view = createBannerView(lytBanner);

                        LinearLayoutCompat lytAdsBannerView = view.findViewById(R.id.lytAdsBannerView);

                        FrameLayout bannerContainer = view.findViewById(R.id.bannerContainer);

                        ShimmerFrameLayout lytShimmerView = view.findViewById(R.id.lytShimmerView);

                        lytAdsBanner.addView(view);

                        AdmobBannerView bannerView = this.admobBannerView;
                        if (bannerView != null) {
                            Objects.toString(bannerView);
                            lytBanner.setVisibility(View.VISIBLE);

                            showAdmobBanner(lytAdsBannerView, bannerContainer, lytShimmerView);
                            return;
                        }

                        if (fallbackEnabled.equals("1")) {
                            showFbBanner(lytBanner, lytAdsBanner);
                            return;
                        }

                        lytBanner.setVisibility(View.GONE);

                        if (interstitialFallback.equals("1")) {
                            loadAdmobBanner();
                            return;
                        }

                        this.admobBannerView = null;
                        return;
                    } catch (Exception e) {
                        lytBanner.setVisibility(View.GONE);
                        e.getMessage();
                        return;
                    }
                }
                if (adProvider.equals("2")) {
                    showFbBanner(lytBanner, lytAdsBanner);
                    return;
                }
            }
        }
        lytBanner.setVisibility(View.GONE);
    }

    /**
     * Inflates the banner layout, then either places the preloaded fbBanner in bannerContainer or
     * loads a new BANNER_HEIGHT_50 view whose listener receives every view. Errors at either stage
     * hide lytBanner.
     */
    public final void showFbBanner(FrameLayout lytBanner, FrameLayout lytAdsBanner) {
        try {
            if (lytAdsBanner != null) {
                lytAdsBanner.removeAllViews();
            }

            // createBannerView picks its layout from adProvider alone, so when this runs as the
            // fallback from provider "1" it gets the wc_ads_banner layout. Both layouts therefore
            // need lytAdsBannerView, bannerContainer and lytShimmerView.
            View view = createBannerView(lytBanner);

            LinearLayoutCompat lytAdsBannerView = view.findViewById(R.id.lytAdsBannerView);

            FrameLayout bannerContainer = view.findViewById(R.id.bannerContainer);

            ShimmerFrameLayout lytShimmerView = view.findViewById(R.id.lytShimmerView);

            lytAdsBanner.addView(view);

            if (fbBanner != null) {
                lytBanner.setVisibility(View.VISIBLE);

                AdView loadedBanner = fbBanner;
                if (loadedBanner != null) {
                    if (bannerContainer != null) {
                        bannerContainer.removeAllViews();
                    }

                    bannerContainer.addView(loadedBanner);

                    // ready
                    new Handler().postDelayed(new HideShimmerTask(this, lytShimmerView, lytAdsBannerView, 3), 500);
                }
            } else {

                try {
                    final AdView adView = new AdView(activity, fbBannerId, AdSize.BANNER_HEIGHT_50);

                    final FbBannerLoadListener listener = new FbBannerLoadListener(this,lytBanner,adView, lytAdsBannerView, bannerContainer, lytShimmerView);

                    final AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();

                    adView.loadAd(loadAdConfig);
                } catch (Exception e) {
                    lytBanner.setVisibility(View.GONE);
                    e.getMessage();
                }

            }
        } catch (Exception e) {
            e.getMessage();
            lytBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the held Google banner into bannerContainer and schedules the shimmer to be hidden; a
     * null banner does nothing. Unlike the other show helpers, it rethrows failures as
     * RuntimeException, leaving showBanner's catch to hide the frame.
     */
    public final void showAdmobBanner(LinearLayoutCompat lytAdsBannerView, FrameLayout bannerContainer, ShimmerFrameLayout lytShimmerView) {
        try {
            View bannerView = this.admobBannerView;
            if (bannerView != null) {
                // A View can have only one parent, and addView on a view that still has one throws
                // IllegalStateException. The banner is therefore detached from the layout that
                // showed it last.
                if (bannerView.getParent() != null) {
                    ((ViewGroup) this.admobBannerView.getParent()).removeView(this.admobBannerView);
                }

                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }

                bannerContainer.addView(this.admobBannerView);

                // ready
                new Handler().postDelayed(new HideShimmerTask(this, lytShimmerView, lytAdsBannerView, 0), 500);
            }
        } catch (Exception e) {
            e.getMessage();
            throw new RuntimeException(e);
        }
    }

    /**
     * Inflates the banner layout for the current provider at 9% of the screen height, e.g. 216 px
     * on a 2400 px screen. Any provider other than "1" or "2" leaves view null, and
     * setLayoutParams then throws NullPointerException.
     */
    public static LinearLayoutCompat createBannerView(FrameLayout lytBanner) {
        LinearLayoutCompat view;

        if (adProvider.equals("1")) {
            view = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_banner, lytBanner, false);
        } else if (adProvider.equals("2")) {
            view = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_fb_banner, lytBanner, false);
        } else {
            view = null;
        }

        int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.09)));

        return view;
    }

    /**
     * Picks the Facebook layout by type, regardless of adProvider. Type 1 takes 35% of screen
     * height, 2 takes 18% and 3 takes 9%, e.g. 840, 432 and 216 px on a 2400 px screen. Other
     * types return null.
     */
    public static LinearLayoutCompat createFbNativeView(int type, FrameLayout lytNative) {
        LinearLayoutCompat v;

        if (type == 1) {
            v = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_fb_native_medium, lytNative, false);

            int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

            v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.35)));
        } else if (type == 2) {
            v = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_fb_native_small, lytNative, false);

            int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

            v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.18)));
        } else if (type == 3) {
            v = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_fb_banner, lytNative, false);

            int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

            v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.09)));
        } else {
            v = null;
        }

        return v;
    }

    /**
     * Google native layouts are returned only when adProvider is "1". Type 3 here takes 10% of
     * screen height rather than 9%, so 240 px on a 2400 px screen. Every other case returns null,
     * and the caller's try block handles it.
     */
    public static LinearLayoutCompat createAdmobNativeView(int type, FrameLayout lytNative) {
        LinearLayoutCompat v;

        if (adProvider.equals("1")) {

            if (type == 1) {
                v = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_native_medium, lytNative, false);

                int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

                v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.35)));
            } else if (type == 2) {
                v = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_native_small, lytNative, false);

                int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

                v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.18)));
            } else if (type == 3) {
                v = (LinearLayoutCompat) activity.getLayoutInflater().inflate(R.layout.wc_ads_native_banner, lytNative, false);

                int deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;

                v.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (deviceHeight * 0.1)));
            } else {
                v = null;
            }
        } else {
            v = null;
        }

        return v;
    }

    /**
     * Stores the callback and opens linkUrl, or finishes the callback at once when linkUrl is null
     * or empty. After a launch attempt the callback stays in adCallback because this method never
     * runs it, so a later clearCallback must. Every launch sets FLAG_ACTIVITY_NEW_TASK because
     * context need not be an activity.
     */
    public static void openLink(Context context, AdResultListener callback) {
        adCallback = callback;

        if (linkUrl == null || linkUrl.isEmpty()) {
            clearCallback();
        } else {
            linkState=1;

            // Any value containing the substring http anywhere opens in a custom tab. Everything
            // else goes to a plain ACTION_VIEW intent for whichever app handles the URI.
            if (linkUrl.contains("http")) {
                try {
                    String linkUrl = AdManager.linkUrl;

                    boolean isInstalled;
                    try {
                        // getApplicationInfo throws NameNotFoundException when the package is
                        // absent, and that serves as the installed check. When the package is
                        // present, the custom tab intent is pinned to it.
                        PackageManager pm = context.getPackageManager();
                        pm.getApplicationInfo("com.android.chrome", 0);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        isInstalled = false;
                    }

                    CustomTabsIntent customTabsIntent;
                    if (isInstalled) {
                        CustomTabsIntent.Builder intentBuilder =
                                new CustomTabsIntent.Builder();
                        // OR-ing with 0xFF000000 forces the alpha byte to fully opaque whatever
                        // the operand order. Both branches use the same toolbar color.
                        intentBuilder.setToolbarColor(
                                0xFF000000 | Color.parseColor("#66bb6a"));
                        customTabsIntent = intentBuilder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        CustomTabsIntent.Builder intentBuilder =
                                new CustomTabsIntent.Builder();
                        intentBuilder.setToolbarColor(
                                Color.parseColor("#66bb6a") | 0xFF000000);
                        customTabsIntent = intentBuilder.build();
                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Launch failures, such as no app able to handle the intent, are only printed,
                    // so the caller gets no signal.
                    customTabsIntent.launchUrl(context, Uri.parse(linkUrl));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e) {
                    // As above, a failed launch is only logged.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports a failed reward through the pending rewardAd. Its target must be a HomeScreen, or
     * the cast throws ClassCastException. The failed_reward message comes from that screen's
     * activity, and rewardAd is then cleared so the failure is reported once.
     */
    public static void onRewardFailed() {
        ActionCallback cb = rewardAd;

        if (cb != null) {
            HomeScreen homeScreen = (HomeScreen) cb.target;
            String message = homeScreen.activity.getResources().getString(R.string.failed_reward);
            AppState.showMessage(homeScreen.activity, "" + message, false);
            rewardAd = null;
        }
    }

    /**
     * Runs the pending listener at most once and then forgets it. The field is cleared before
     * onFinished runs, so a listener stored from inside onFinished, for example by starting
     * another ad, stays for its own flow.
     */
    public static void clearCallback() {
        AdResultListener callback = adCallback;
        if (callback != null) {
            adCallback = null;
            callback.onFinished();
        }
    }

    /**
     * Entry point for interstitials: stores the callback, then shows an ad only when the feature
     * is on and the interCacheMillis window has passed. Provider "1" shows the loaded Google ad,
     * or falls back to Facebook when fallbackEnabled is "1". Provider "2" shows Facebook, and "3"
     * opens linkUrl. Other outcomes finish the callback before returning, so onFinished may run
     * before this method returns.
     */
    public final void showInterstitial(Context context, Boolean isExit, AdResultListener callback) {
        adCallback = callback;

        if (isInterstitialEnabled()) {
            long lastShown = AdPrefs.prefs.getLong("interAdsLoadTime", 0L);

            // For example, with interCacheMillis 60000 a stored time 30000 ms ago is not expired,
            // so the flow skips to clearCallback at the end, while 90000 ms ago shows.
            long elapsed = System.currentTimeMillis() - lastShown;

            boolean expired = elapsed > interCacheMillis;

            if (lastShown == 0 || expired) {
                if (adProvider.equals("1")) {
                    try {
                        adCallback = callback;

                        if (admobInterstitial != null) {
                            // ShowInterstitialTask gets tag 2 here and tag 1 in
                            // showFbInterstitial. On exit the loading dialog shows first, and the
                            // task waits delayMillis.
                            long duration = isExit ? Long.parseLong(delayMillis) : 0;

                            if (isExit) {
                                AdUtils.showAdLoading(context);
                            }

                            new Handler().postDelayed(new ShowInterstitialTask(isExit, 2), duration);

                        } else if (fallbackEnabled.equals("1")) {
                            showFbInterstitial(context, isExit, callback);
                        } else {
                            // Finishing the callback before reloading lets the caller move on
                            // without waiting for the next ad.
                            clearCallback();

                            if (interstitialFallback.equals("1")) {
                                loadAdmobInterstitial();
                            } else {
                                admobInterstitial = null;
                            }
                        }
                    } catch (Exception e) {
                        // A non-numeric delayMillis or a null isExit lands here and only finishes
                        // the callback.
                        clearCallback();
                    }
                    return;
                } else if (adProvider.equals("2")) {
                    showFbInterstitial(context, isExit, callback);
                    return;
                } else if (adProvider.equals("3")) {
                    openLink(context, callback);
                    return;
                }
            }
        }


        // Reached when ads are off, the device is offline, the cache window has not passed or the
        // provider is unknown. The listener stored above still runs through clearCallback.
        clearCallback();
    }
}
