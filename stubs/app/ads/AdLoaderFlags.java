// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * loadAdAsync is off, so native requests are sent on the calling thread.
 */
public final class AdLoaderFlags {
    public static final AdFlag loadAdAsync = new AdFlag(Boolean.FALSE);
}
