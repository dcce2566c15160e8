// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;

/**
 * Asks the client for a native ad loader builder.
 */
public final class AdLoaderBuilderTask {
    public final AdClient client;
    public final String adUnitId;

    public AdLoaderBuilderTask(AdClient client, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    public final Object run(Context context, boolean remote) {
        return client.newAdLoaderBuilder(context, adUnitId);
    }
}
