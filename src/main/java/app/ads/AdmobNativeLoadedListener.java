package app.ads;

/**
 * AdMob native loaded listener (code 1): keeps the loaded ad in the manager.
 */
public final class AdmobNativeLoadedListener implements AdmobNativeAd.OnNativeAdLoadedListener {
    public final int code;
    public final AdManager manager;

    public AdmobNativeLoadedListener(int code, AdManager manager) {
        this.code = code;
        this.manager = manager;
    }

    @Override
    public final void onNativeAdLoaded(AdmobNativeAd ad) {
        manager.nativeAdHolder = ad;
    }
}
