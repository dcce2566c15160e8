/*
 * Preloads an fb native ad into a shared static slot chosen by code: 0 for AdManager.fbNative, 1
 * for AdManager.fbNativeBanner. Success stores the ad, failure clears the same slot, and any other
 * code changes nothing.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * fb native preload listener: code 0 keeps the ad in AdManager.fbNative, code 1 in
 * AdManager.fbNativeBanner.
 */
public final class FbNativePreloadListener implements NativeAdListener {
    public final NativeAdBase nativeAd;
    /**
     * Must agree with the runtime type of nativeAd: with code 0 it is cast to NativeAd and with
     * code 1 to NativeBannerAd, and a mismatch throws ClassCastException on load.
     */
    public final int code;

    public FbNativePreloadListener(NativeAdBase nativeAd, int code) {
        this.nativeAd = nativeAd;
        this.code = code;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        switch (code) {
            case 0:
                AdManager.fbNative = (NativeAd) nativeAd;
                break;
            case 1:
                AdManager.fbNativeBanner = (NativeBannerAd) nativeAd;
                break;
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        switch (code) {
            case 0:
                AdManager.fbNative = null;
                break;
            case 1:
                AdManager.fbNativeBanner = null;
                break;
        }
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
