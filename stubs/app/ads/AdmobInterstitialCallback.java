// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * The interstitial's load callback and full-screen-content callback in one type; the default
 * methods do nothing.
 */
public abstract class AdmobInterstitialCallback {
    public void onAdLoaded(AdmobInterstitialAd ad) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
