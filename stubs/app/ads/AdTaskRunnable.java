// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.os.RemoteException;

/**
 * Background load of a native request (code 19).
 */
public final class AdTaskRunnable implements Runnable {
    public final NativeAdLoader loader;
    public final AdmobAdRequest request;
    public final int code;

    public AdTaskRunnable(NativeAdLoader loader, AdmobAdRequest request, int code) {
        this.loader = loader;
        this.request = request;
        this.code = code;
    }

    @Override
    public final void run() {
        try {
            loader.loader.loadAd(AdRequestParcels.from(loader.context, request));
        } catch (RemoteException e) {
            AdLog.logFailure(6);
        }
    }
}
