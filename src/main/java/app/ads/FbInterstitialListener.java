package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * fb interstitial listener: keeps the loaded ad in AdManager.fbInterstitial and, once it is
 * dismissed, lets the caller go on (clearCallback) and loads the next one when
 * interstitialFallback is "1".
 */
public final class FbInterstitialListener implements InterstitialAdListener {
    public final AdManager manager;
    public final InterstitialAd interstitialAd;

    public FbInterstitialListener(AdManager manager, InterstitialAd interstitialAd) {
        this.manager = manager;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        AdManager.fbInterstitial = interstitialAd;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        AdManager.fbInterstitial = null;
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        AdManager.fbInterstitial = null;
        AdManager.clearCallback();
        if (AdManager.interstitialFallback.equals("1")) {
            manager.loadFbInterstitial();
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
