// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * The loader used when building the real one failed: every load fails with no fill.
 */
public final class StubAdLoader extends AdLoaderBuilderRemote {
    public final StubAdLoaderCallback callback;

    public StubAdLoader(StubAdLoaderCallback callback) {
        super(null, null);
        this.callback = callback;
    }

    @Override
    public void loadAd(AdmobAdRequest request) {
        AdLog.logFailure(3);
    }
}
