package app.ads;

/**
 * AdMob interstitial callback: keeps the loaded ad in AdManager and, once it is dismissed, lets
 * the caller go on (clearCallback) and loads the next one when interstitialFallback is "1".
 */
public final class InterstitialLoadCallback extends AdmobInterstitialCallback {
    public final AdManager manager;

    public InterstitialLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AdmobInterstitialAd ad) {
        ad.setFullScreenContentCallback(this);
        AdManager.admobInterstitial = ad;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.admobInterstitial = null;
        AdManager.clearCallback();
        if (AdManager.interstitialFallback.equals("1")) {
            manager.loadAdmobInterstitial();
        }
    }
}
