// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;

/**
 * A banner size in dp.
 */
public final class AdmobAdSize {
    public final int width;
    public final int height;

    public AdmobAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Anchored adaptive banner: the height is 15% of the width, kept between 50 and 90 dp.
     */
    public static AdmobAdSize adaptiveBanner(Context context, int width) {
        return new AdmobAdSize(width, Math.max(50, Math.min(90, width * 15 / 100)));
    }
}
