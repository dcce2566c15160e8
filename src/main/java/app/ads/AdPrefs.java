package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad preferences: the times, in milliseconds, at which each format was last shown
 * ("nativeAdsLoadTime", "bannerAdsLoadTime", "interAdsLoadTime"), read by the cache windows.
 */
public final class AdPrefs {
    public static SharedPreferences prefs;

    public AdPrefs(Context context) {
        prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public static void saveTime(String key) {
        prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
