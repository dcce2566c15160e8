/*
 * Records the result of a banner preload on the manager. A loaded banner becomes the manager's
 * stored banner view, and a failed load sets that field to null, so no earlier banner is kept.
 */
package app.ads;

/**
 * AdMob banner preload listener (code 2): keeps the loaded banner in the manager.
 */
public final class BannerLoadListener extends AdmobAdListener {
    public final AdManager manager;
    public final int code;
    public final AdmobBannerView adView;

    public BannerLoadListener(AdManager manager, int code, AdmobBannerView adView) {
        this.manager = manager;
        this.code = code;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        manager.admobBannerView = adView;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        manager.admobBannerView = null;
    }
}
