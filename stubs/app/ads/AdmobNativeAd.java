// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.graphics.drawable.Drawable;

/**
 * Native ad as the app sees it; NativeAdImpl holds the content.
 */
public abstract class AdmobNativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(AdmobNativeAd ad);
    }

    /**
     * One image asset of a native ad.
     */
    public static final class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
