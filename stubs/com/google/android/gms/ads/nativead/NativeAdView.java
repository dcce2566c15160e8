// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdmobNativeAd;

/**
 * The native ad's root view: knows its asset views and the ad bound to them.
 */
public class NativeAdView extends FrameLayout {
    public MediaView mediaView;
    public View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView, advertiserView;
    public AdmobNativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub setNativeAd only stores the ad, while the SDK's NativeAdView registers the ad
     * with this view and its asset views so that impressions and clicks on them are recorded.
     */
    public final void setNativeAd(AdmobNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final void setMediaView(MediaView v) {
        mediaView = v;
    }

    public final MediaView getMediaView() {
        return mediaView;
    }

    public final void setHeadlineView(View v) {
        headlineView = v;
    }

    public final View getHeadlineView() {
        return headlineView;
    }

    public final void setBodyView(View v) {
        bodyView = v;
    }

    public final View getBodyView() {
        return bodyView;
    }

    public final void setCallToActionView(View v) {
        callToActionView = v;
    }

    public final View getCallToActionView() {
        return callToActionView;
    }

    public final void setIconView(View v) {
        iconView = v;
    }

    public final View getIconView() {
        return iconView;
    }

    public final void setPriceView(View v) {
        priceView = v;
    }

    public final View getPriceView() {
        return priceView;
    }

    public final void setStarRatingView(View v) {
        starRatingView = v;
    }

    public final View getStarRatingView() {
        return starRatingView;
    }

    public final void setStoreView(View v) {
        storeView = v;
    }

    public final View getStoreView() {
        return storeView;
    }

    public final void setAdvertiserView(View v) {
        advertiserView = v;
    }

    public final View getAdvertiserView() {
        return advertiserView;
    }
}
