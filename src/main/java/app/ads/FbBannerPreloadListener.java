/*
 * Loads a banner ahead of time into the shared static AdManager.fbBanner: it is set to this
 * listener's AdView on success and cleared on failure.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * fb banner preload listener: keeps the loaded banner in AdManager.fbBanner.
 */
public final class FbBannerPreloadListener implements AdListener {
    public final AdView adView;

    public FbBannerPreloadListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        AdManager.fbBanner = adView;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // A failure also drops any banner an earlier load left in the shared field.
        AdManager.fbBanner = null;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
