// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * Holds the one client API.
 */
public final class AdClientHolder {
    public static final AdClientHolder instance = new AdClientHolder();

    public final AdClient client = new AdClient();
}
