// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;

/**
 * Flags read by the loaders; init puts their values into the registry.
 */
public final class AdFlags {
    public static final AdFlag backgroundLoadFlag = new AdFlag(Boolean.FALSE);

    public static void init(Context context) {
        AdFlagRegistry.instance.store.put(backgroundLoadFlag, backgroundLoadFlag.get());
    }
}
