// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag values set by AdFlags.init.
 */
public final class AdFlagRegistry {
    public static final AdFlagRegistry instance = new AdFlagRegistry();

    public final Map<AdFlag, Object> store = new HashMap<>();
}
