package app.ads;

/**
 * Runs when the app comes back to the front: clears the background flag and shows an
 * interstitial over the current screen.
 */
public final class ResumeTask implements Runnable {
    public final int code;
    public final Object target;

    public ResumeTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        AppState.appInBackground = false;
        if (AppState.currentActivity != null) {
            AdManager.getInstance(AppState.currentActivity).showInterstitial(AppState.currentActivity, false, null);
        }
    }
}
