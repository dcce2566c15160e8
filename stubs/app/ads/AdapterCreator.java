// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * Mediation adapter creator; the test ads need no adapter.
 */
public final class AdapterCreator {
}
