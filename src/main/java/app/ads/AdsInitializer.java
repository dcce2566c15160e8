package app.ads;

import android.app.Activity;

/**
 * Starts the ads of a screen: code 1 preloads every enabled format.
 */
public final class AdsInitializer {
    public final Activity activity;
    public final int code;

    public AdsInitializer(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
        switch (code) {
            case 1:
                AdManager.preloadAds(activity);
                break;
        }
    }
}
