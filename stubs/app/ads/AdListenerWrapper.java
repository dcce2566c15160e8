// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * Carries the app's AdListener to the loader.
 */
public final class AdListenerWrapper {
    public final AdmobAdListener listener;

    public AdListenerWrapper(AdmobAdListener listener) {
        this.listener = listener;
    }
}
