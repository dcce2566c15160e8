package app.ads;

import android.app.Activity;

/**
 * Process-wide state kept by WCAdsApplication: whether the app went to the background, and the
 * activity that was started last.
 */
public final class AppState {
    public static boolean appInBackground;
    public static Activity currentActivity;
}
