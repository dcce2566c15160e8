// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;

/**
 * Client API: makes native ad loader builders.
 */
public final class AdClient {
    public final AdLoaderBuilderRemote newAdLoaderBuilder(Context context, String adUnitId) {
        return new AdLoaderBuilderRemote(context, adUnitId);
    }
}
