// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial ad. load delivers a test ad on the main looper; show draws nothing, reports shown
 * at once and dismissed on the next turn of the main looper.
 */
public final class AdmobInterstitialAd {
    public AdmobInterstitialCallback fullScreenCallback;

    public static void load(Context context, String adUnitId, AdmobAdRequest request, AdmobInterstitialCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AdmobInterstitialAd()));
    }

    public final void setFullScreenContentCallback(AdmobInterstitialCallback callback) {
        this.fullScreenCallback = callback;
    }

    public final void show(Activity activity) {
        AdmobInterstitialCallback callback = fullScreenCallback;
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
