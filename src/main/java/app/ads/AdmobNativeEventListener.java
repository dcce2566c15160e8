package app.ads;

/**
 * AdMob native loader events: a failed load leaves no native ad.
 */
public final class AdmobNativeEventListener extends AdmobAdListener {
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        AdManager.instance.nativeAdHolder = null;
    }
}
