package app.ads;

import android.app.Activity;

/**
 * Host of a rewarded ad request: the screen told when the reward fails.
 */
public final class HomeScreen {
    public Activity activity;
}
