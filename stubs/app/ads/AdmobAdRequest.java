// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * AdRequest, built from an AdRequestBuilder.
 */
public final class AdmobAdRequest {
    public final AdRequestBuilder builder;

    public AdmobAdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
