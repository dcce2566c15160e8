// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * Native ad implementation: the remote content and the icon.
 */
public final class NativeAdImpl extends AdmobNativeAd {
    public final RemoteNativeAd delegate;
    public final Image icon;

    public NativeAdImpl(RemoteNativeAd delegate, Image icon) {
        this.delegate = delegate;
        this.icon = icon;
    }
}
