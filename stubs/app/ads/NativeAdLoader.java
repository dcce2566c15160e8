// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;

/**
 * AdLoader: the context and the loader that takes the requests.
 */
public final class NativeAdLoader {
    public final Context context;
    public final AdLoaderBuilderRemote loader;

    public NativeAdLoader(Context context, AdLoaderBuilderRemote loader) {
        this.context = context;
        this.loader = loader;
    }
}
