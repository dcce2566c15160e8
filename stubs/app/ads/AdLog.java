// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.util.Log;

/**
 * The SDK's logger.
 */
public final class AdLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logFailure(int code) {
        Log.w("Ads", "Ad call failed, code " + code);
    }
}
