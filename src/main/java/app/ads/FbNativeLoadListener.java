/*
 * Fills a native ad slot as the fb load finishes. On load the slot is made visible, the ad is kept
 * in the static AdManager field for its kind, and the matching AdManager populate method binds it
 * into the given layouts with the shimmer. On error the slot is hidden.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * fb native listener of a slot being shown: stores the loaded ad, then binds it, code 0 as a
 * native ad (populateFbNative), code 1 as a native banner (populateFbNativeBanner). A failed load
 * hides the slot.
 */
public final class FbNativeLoadListener implements NativeAdListener {
    public final AdManager manager;
    public final FrameLayout lytNativeAds;
    public final NativeAdBase nativeAd;
    public final NativeAdLayout lytFbNativeAds;
    public final LinearLayoutCompat adView;
    public final LinearLayoutCompat nativeAdLayout;
    public final ShimmerFrameLayout shimmer;
    /**
     * Code 0 means nativeAd is a NativeAd and code 1 means a NativeBannerAd; the casts in
     * onAdLoaded throw ClassCastException if the ad passed does not match its code.
     */
    public final int code;

    public FbNativeLoadListener(AdManager manager, FrameLayout lytNativeAds, NativeAdBase nativeAd, NativeAdLayout lytFbNativeAds,
                                LinearLayoutCompat adView, LinearLayoutCompat nativeAdLayout, ShimmerFrameLayout shimmer, int code) {
        this.manager = manager;
        this.lytNativeAds = lytNativeAds;
        this.nativeAd = nativeAd;
        this.lytFbNativeAds = lytFbNativeAds;
        this.adView = adView;
        this.nativeAdLayout = nativeAdLayout;
        this.shimmer = shimmer;
        this.code = code;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Shown before the switch, so a code other than 0 or 1 leaves the slot visible with
        // nothing stored or bound.
        lytNativeAds.setVisibility(View.VISIBLE);
        switch (code) {
            case 0:
                AdManager.fbNative = (NativeAd) nativeAd;
                manager.populateFbNative(lytNativeAds, lytFbNativeAds, adView, nativeAdLayout, shimmer);
                break;
            case 1:
                AdManager.fbNativeBanner = (NativeBannerAd) nativeAd;
                manager.populateFbNativeBanner(lytNativeAds, lytFbNativeAds, adView, nativeAdLayout, shimmer);
                break;
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Only the slot's visibility changes; the static ad fields keep whatever they held.
        lytNativeAds.setVisibility(View.GONE);
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
