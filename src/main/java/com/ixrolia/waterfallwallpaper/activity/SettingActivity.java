/*
 * Builds the settings screen. onCreate inflates the layout and checks that every required child
 * view exists, then wraps them in a SettingBinding. It then shows a banner ad chosen by
 * AdManager's provider value, fills the toolbar and the current-language label, and attaches a
 * SettingClickListener to the back card and to each settings card. updateCacheSize totals the
 * internal and external cache directories through the recursive getFolderSize and writes a
 * readable size into the cache card, so binding must already be set when it runs. Back presses go
 * through AdManager's interstitial with an ActionCallback rather than the default back handling.
 */
package com.ixrolia.waterfallwallpaper.activity;

import androidx.viewbinding.ViewBindings;

import app.ads.ActionCallback;
import app.ads.AdManager;
import app.ads.AdRequestBuilder;
import app.ads.BannerAdListener;
import app.ads.AdmobAdRequest;
import app.ads.AdmobAdSize;
import app.ads.AdmobBannerView;
import app.ads.BaseActivity;
import app.ads.AppPrefs;
import app.ads.SettingBinding;
import app.ads.SettingClickListener;
import app.ads.ToolbarBinding;
import app.ads.WindowHelper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.ixrolia.waterfallwallpaper.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;

public class SettingActivity extends BaseActivity {
    /**
     * Assigned only after every view lookup in onCreate succeeds; updateCacheSize and the rest of
     * onCreate read their views through it.
     */
    public SettingBinding binding;
    public static final int DEFAULT_ZERO = 0x00000000;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and not attached, so the root can be handed to setContentView on
        // its own.
        View rootView = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // missingId always holds the id of the lookup in progress. When a lookup returns null, the
        // nested ifs fall through to the throw at the end of onCreate, and the exception names
        // exactly that view. The nesting order is therefore the order in which missing views are
        // reported.
        int missingId = R.id.fl_admob_adplaceholder;
        FrameLayout admobPlaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_admob_adplaceholder);
        if (admobPlaceholder != null) {
            missingId = R.id.fl_ads;
            FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, R.id.fl_ads);
            if (adsLayout != null) {
                missingId = R.id.fl_fb_adplaceholder;
                NativeAdLayout fbPlaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_fb_adplaceholder);
                if (fbPlaceholder != null) {
                    missingId = R.id.lytClearCache;
                    MaterialCardView lytClearCache = ViewBindings.findChildViewById(rootView, R.id.lytClearCache);
                    if (lytClearCache != null) {
                        missingId = R.id.lytCopyright;
                        MaterialCardView lytCopyright = ViewBindings.findChildViewById(rootView, R.id.lytCopyright);
                        if (lytCopyright != null) {
                            missingId = R.id.lytHelp;
                            MaterialCardView lytHelp = ViewBindings.findChildViewById(rootView, R.id.lytHelp);
                            if (lytHelp != null) {
                                missingId = R.id.lytLanguage;
                                MaterialCardView lytLanguage = ViewBindings.findChildViewById(rootView, R.id.lytLanguage);
                                if (lytLanguage != null) {
                                    missingId = R.id.lytMoreApps;
                                    MaterialCardView lytMoreApps = ViewBindings.findChildViewById(rootView, R.id.lytMoreApps);
                                    if (lytMoreApps != null) {
                                        missingId = R.id.lytPolicy;
                                        MaterialCardView lytPolicy = ViewBindings.findChildViewById(rootView, R.id.lytPolicy);
                                        if (lytPolicy != null) {
                                            missingId = R.id.lytRate;
                                            MaterialCardView lytRate = ViewBindings.findChildViewById(rootView, R.id.lytRate);
                                            if (lytRate != null) {
                                                missingId = R.id.lytShare;
                                                MaterialCardView lytShare = ViewBindings.findChildViewById(rootView, R.id.lytShare);
                                                if (lytShare != null) {
                                                    missingId = R.id.toolbar;
                                                    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                    if (toolbarView != null) {
                                                        // The toolbar is an included layout, so its own
                                                        // views are reached through a separate
                                                        // ToolbarBinding.
                                                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                        missingId = R.id.tvCurrentLang;
                                                        TextView tvCurrentLang = ViewBindings.findChildViewById(rootView, R.id.tvCurrentLang);
                                                        if (tvCurrentLang != null) {
                                                            missingId = R.id.tvMoreApp;
                                                            TextView tvMoreApp = ViewBindings.findChildViewById(rootView, R.id.tvMoreApp);
                                                            if (tvMoreApp != null) {
                                                                missingId = R.id.tvTotalCache;
                                                                TextView tvTotalCache = ViewBindings.findChildViewById(rootView, R.id.tvTotalCache);
                                                                if (tvTotalCache != null) {
                                                                    // The layout's root must be a RelativeLayout, or
                                                                    // this cast throws ClassCastException.
                                                                    RelativeLayout root = (RelativeLayout) rootView;
                                                                    binding = new SettingBinding(root, admobPlaceholder, adsLayout,
                                                                            fbPlaceholder, lytClearCache, lytCopyright, lytHelp,
                                                                            lytLanguage, lytMoreApps, lytPolicy, lytRate, lytShare,
                                                                            toolbar, tvCurrentLang, tvMoreApp, tvTotalCache);
                                                                    setContentView(root);

                                                                    // sdkInt is kept because the banner sizing below
                                                                    // also branches on it.
                                                                    int sdkInt = Build.VERSION.SDK_INT;
                                                                    if (sdkInt >= Build.VERSION_CODES.M) {
                                                                        // Skipped below API 23 (M).
                                                                        WindowHelper.setStatusBarLight(this, getWindow(), Boolean.FALSE);
                                                                    }

                                                                    AdManager adManager = AdManager.getInstance(this);
                                                                    FrameLayout container = (FrameLayout) binding.adsContainer;
                                                                    FrameLayout placeholder = (FrameLayout) binding.admobPlaceholder;
                                                                    // adProvider "1" builds the adaptive collapsible
                                                                    // banner inline, and "2" hands both containers to
                                                                    // showFbBanner. Any other value, or ads being
                                                                    // disabled, hides the whole ad container.
                                                                    if (AdManager.isBannerEnabled() && AdManager.adProvider.equals("1")) {
                                                                        if (placeholder != null) {
                                                                            // Clears any earlier ad views before the new banner
                                                                            // layout is added.
                                                                            placeholder.removeAllViews();
                                                                        }
                                                                        // The returned layout holds the banner frame, its
                                                                        // container and a shimmer view. All three are found
                                                                        // by id and later passed to BannerAdListener.
                                                                        View bannerLayout = AdManager.createBannerView(container);
                                                                        LinearLayoutCompat bannerView = (LinearLayoutCompat) bannerLayout.findViewById(R.id.lytAdsBannerView);
                                                                        FrameLayout bannerContainer = (FrameLayout) bannerLayout.findViewById(R.id.bannerContainer);
                                                                        ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) bannerLayout.findViewById(R.id.lytShimmerView);
                                                                        placeholder.addView(bannerLayout);
                                                                        Activity activity = AdManager.activity;
                                                                        // The ad view is built on the static
                                                                        // AdManager.activity, and that same activity
                                                                        // supplies the window and resources used for sizing
                                                                        // below.
                                                                        AdmobBannerView adView = new AdmobBannerView(activity);
                                                                        adView.setAdUnitId(AdManager.admobBannerId);
                                                                        // Adaptive banner width in dp, taken from the placeholder or the window
                                                                        AdmobAdSize adSize;
                                                                        try {
                                                                            WindowMetrics windowMetrics;
                                                                            // getCurrentWindowMetrics exists only from API 30
                                                                            // (R). Below that, windowMetrics and bounds stay
                                                                            // null and the width comes from the display metrics
                                                                            // instead.
                                                                            if (sdkInt >= Build.VERSION_CODES.R) {
                                                                                windowMetrics = AdManager.activity.getWindowManager().getCurrentWindowMetrics();
                                                                            } else {
                                                                                windowMetrics = null;
                                                                            }
                                                                            Rect bounds;
                                                                            if (windowMetrics != null && sdkInt >= Build.VERSION_CODES.R) {
                                                                                bounds = windowMetrics.getBounds();
                                                                            } else {
                                                                                bounds = null;
                                                                            }
                                                                            // The width is taken first from the placeholder,
                                                                            // then from the window bounds, then from the default
                                                                            // display. During onCreate the placeholder has not
                                                                            // been laid out yet, so getWidth normally returns 0
                                                                            // and a fallback is used.
                                                                            float width = placeholder.getWidth();
                                                                            if (width == 0.0F && bounds != null) {
                                                                                width = bounds.width();
                                                                            }
                                                                            if (width == 0.0F) {
                                                                                DisplayMetrics metrics = new DisplayMetrics();
                                                                                AdManager.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                                                width = metrics.widthPixels;
                                                                            }
                                                                            // adaptiveBanner takes a width in dp, so pixels are
                                                                            // divided by density. For example, 1080 px at
                                                                            // density 2.75 gives 392.7, which is truncated to
                                                                            // 392.
                                                                            int adWidth = (int) (width / AdManager.activity.getResources().getDisplayMetrics().density);
                                                                            adSize = AdmobAdSize.adaptiveBanner(AdManager.activity, adWidth);
                                                                        } catch (Exception e) {
                                                                            // If anything in the sizing above throws, the width
                                                                            // comes straight from the default display's metrics,
                                                                            // converted to dp the same way.
                                                                            Display defaultDisplay = AdManager.activity.getWindowManager().getDefaultDisplay();
                                                                            DisplayMetrics metrics = new DisplayMetrics();
                                                                            defaultDisplay.getMetrics(metrics);
                                                                            int adWidth = (int) (metrics.widthPixels / metrics.density);
                                                                            adSize = AdmobAdSize.adaptiveBanner(AdManager.activity, adWidth);
                                                                        }
                                                                        adView.setAdSize(adSize);
                                                                        // Collapsible banner anchored at the bottom
                                                                        Bundle extras = new Bundle();
                                                                        extras.putString("collapsible", "bottom");
                                                                        AdRequestBuilder requestBuilder = (AdRequestBuilder) new AdRequestBuilder().addExtras(extras);
                                                                        AdmobAdRequest request = new AdmobAdRequest(requestBuilder);
                                                                        // The listener receives every view it may need to
                                                                        // show or hide once the load finishes.
                                                                        adView.setAdListener(new BannerAdListener(adManager, container, placeholder,
                                                                                bannerContainer, adView, shimmerView, bannerView));
                                                                        // Loading starts only after the unit id, size and
                                                                        // listener have all been set.
                                                                        adView.loadAd(request);
                                                                    } else if (AdManager.isBannerEnabled() && AdManager.adProvider.equals("2")) {
                                                                        // Both ad containers are passed on, and the banner
                                                                        // is built by showFbBanner.
                                                                        adManager.showFbBanner(container, placeholder);
                                                                    } else {
                                                                        container.setVisibility(View.GONE);
                                                                    }

                                                                    ((TextView) ((ToolbarBinding) binding.toolbar).title).setText(getResources().getString(R.string.setting));
                                                                    ((CardView) ((ToolbarBinding) binding.toolbar).backCard).setVisibility(View.VISIBLE);
                                                                    ((CardView) ((ToolbarBinding) binding.toolbar).backCard).setOnClickListener(new SettingClickListener(this, 0));

                                                                    // The instance is created before the static
                                                                    // AppPrefs.preferences is read on the next
                                                                    // line, and it is not kept.
                                                                    new AppPrefs(this);
                                                                    // The language label comes from the
                                                                    // LanguageTransName preference, with English used
                                                                    // when it is unset or empty.
                                                                    String lang = AppPrefs.preferences.getString("LanguageTransName", null);
                                                                    if (lang == null || lang.isEmpty()) lang = "English";

                                                                    ((TextView) binding.currentLangText).setText(lang);

                                                                    // Called only after binding is set, because it
                                                                    // writes into binding.totalCacheText.
                                                                    updateCacheSize();

                                                                    ((MaterialCardView) binding.helpCard).setOnClickListener(new SettingClickListener(this, 1));
                                                                    ((MaterialCardView) binding.languageCard).setOnClickListener(new SettingClickListener(this, 2));
                                                                    ((MaterialCardView) binding.clearCacheCard).setOnClickListener(new SettingClickListener(this, 3));
                                                                    ((MaterialCardView) binding.shareCard).setOnClickListener(new SettingClickListener(this, 4));
                                                                    ((MaterialCardView) binding.rateCard).setOnClickListener(new SettingClickListener(this, 5));
                                                                    ((MaterialCardView) binding.policyCard).setOnClickListener(new SettingClickListener(this, 6));
                                                                    ((MaterialCardView) binding.moreAppsCard).setOnClickListener(new SettingClickListener(this, 7));
                                                                    // Returning here skips the throw below, which is
                                                                    // reached only when a view lookup fails.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Recursively adds the byte length of every regular file below file. A null argument, a path
     * that is not a directory, or an unreadable directory makes listFiles give null.
     * requireNonNull then throws, the empty catch swallows it, and the method returns what was
     * summed so far, which is 0 at the top level.
     */
    public static long getFolderSize(File file) {
        long length = 0L;
        try {
            File[] files = file.listFiles();
            // Turns a null listing into an exception, so the catch returns the running total
            // instead of the loop failing on null.
            Objects.requireNonNull(files);
            for (File file2 : files) {
                long entrySize = 0L;
                if (file2 != null && file2.isDirectory()) {
                    // A subdirectory that fails partway contributes only what its own call had
                    // summed before the failure.
                    entrySize = getFolderSize(file2);
                } else if (file2 != null && file2.isFile()) {
                    entrySize = file2.length();
                }
                // An entry that is neither a directory nor a file adds nothing
                length += entrySize;
            }
        } catch (Exception e) {
        }
        return length;
    }

    /**
     * Writes the freeup string, the formatted total and the ofspace string, joined by spaces, into
     * the cache card's text.
     */
    public final void updateCacheSize() {
        String formatted;
        TextView tvTotalCache = (TextView) binding.totalCacheText;
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.freeup));
        sb.append(" ");
        // This is the sum of the internal and external cache directories. getExternalCacheDir is
        // null when shared storage is unavailable, and getFolderSize gives 0 for it.
        long totalCacheSize = getFolderSize(getCacheDir()) + getFolderSize(getExternalCacheDir());
        // A total of 0 never reaches the logarithm, because log10(0) is negative infinity.
        if (totalCacheSize <= 0L) {
            formatted = "0 Bytes";
        } else {
            StringBuilder sizeBuilder = null;
            try {
                // digitGroups is the power of 1024 used to scale the total. For 1,572,864 bytes,
                // log10 gives about 6.197 and log10(1024) about 3.010. The ratio 2.06 truncates to
                // 2, so the value is 1,572,864 / 1024^2 = 1.5 and index 2 selects MB.
                int digitGroups = (int) (Math.log10(totalCacheSize) / Math.log10(1024.0));
                sizeBuilder = new StringBuilder();
                // The pattern groups thousands and keeps at most one decimal. For example, 1023
                // bytes gives digitGroups 0 and prints as 1,023 Bytes.
                sizeBuilder.append(new DecimalFormat("#,##0.#").format(totalCacheSize / Math.pow(1024.0, digitGroups)));
                sizeBuilder.append(" ");
                sizeBuilder.append(new String[]{"Bytes", "KB", "MB", "GB", "TB"}[digitGroups]);
            } catch (Exception e) {
            }
            formatted = sizeBuilder.toString();
        }
        sb.append(formatted);
        sb.append(" ");
        sb.append(getResources().getString(R.string.ofspace));
        tvTotalCache.setText(sb.toString());
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on the
        // interstitial flow and on ActionCallback with code 19.
        AdManager.getInstance(this).showInterstitial(this, Boolean.TRUE, new ActionCallback(19, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
