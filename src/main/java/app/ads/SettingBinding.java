/*
 * Holds the views of the settings screen after inflation. The constructor receives the layout's
 * views but keeps only twelve of them, in Object fields, so callers cast each field back to its
 * view type before use.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of activity_setting that the settings screen reads after binding.
 */
public final class SettingBinding {
    public final Object adsContainer;
    public final Object admobPlaceholder;
    public final Object clearCacheCard;
    public final Object helpCard;
    public final Object languageCard;
    public final Object moreAppsCard;
    public final Object policyCard;
    public final Object rateCard;
    public final Object shareCard;
    public final Object toolbar;
    public final Object currentLangText;
    public final Object totalCacheText;

    /**
     * root, flFbAdplaceholder, lytCopyright and tvMoreApp are accepted but not stored. A caller
     * needing one must find it another way, and keeping one means adding both a field and an
     * assignment here.
     */
    public SettingBinding(RelativeLayout root, FrameLayout flAdmobAdplaceholder, FrameLayout flAds,
                          NativeAdLayout flFbAdplaceholder, MaterialCardView lytClearCache,
                          MaterialCardView lytCopyright, MaterialCardView lytHelp, MaterialCardView lytLanguage,
                          MaterialCardView lytMoreApps, MaterialCardView lytPolicy, MaterialCardView lytRate,
                          MaterialCardView lytShare, ToolbarBinding toolbar, TextView tvCurrentLang,
                          TextView tvMoreApp, TextView tvTotalCache) {
        // The parameter order differs from the field order, so check each name when adding or
        // moving a parameter.
        this.admobPlaceholder = flAdmobAdplaceholder;
        this.adsContainer = flAds;
        this.clearCacheCard = lytClearCache;
        this.helpCard = lytHelp;
        this.languageCard = lytLanguage;
        this.moreAppsCard = lytMoreApps;
        this.policyCard = lytPolicy;
        this.rateCard = lytRate;
        this.shareCard = lytShare;
        // This holds the ToolbarBinding of the included toolbar, not a View.
        this.toolbar = toolbar;
        this.currentLangText = tvCurrentLang;
        this.totalCacheText = tvTotalCache;
    }
}
