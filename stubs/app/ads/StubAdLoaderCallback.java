// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * Callback of the stub loader, which never reports anything.
 */
public final class StubAdLoaderCallback {
}
