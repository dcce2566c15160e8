// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * Carries the app's native-ad-loaded listener to the loader (code 1: native ads).
 */
public final class NativeAdLoadedWrapper {
    public final int code;
    public final AdmobNativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedWrapper(int code, AdmobNativeAd.OnNativeAdLoadedListener listener) {
        this.code = code;
        this.listener = listener;
    }
}
