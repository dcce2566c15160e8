// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;

/**
 * Turns a request into what the loader takes; here the request itself.
 */
public final class AdRequestParcels {
    public static AdmobAdRequest from(Context context, AdmobAdRequest request) {
        return request;
    }
}
