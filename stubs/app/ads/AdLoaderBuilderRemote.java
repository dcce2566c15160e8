// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Native ad loader builder, which is also the loader build returns: loadAd hands a test native
 * ad to the loaded listener on the main looper.
 */
public class AdLoaderBuilderRemote {
    public final Context context;
    public final String adUnitId;
    public NativeAdLoadedWrapper loadedListener;
    public AdListenerWrapper adListener;

    public AdLoaderBuilderRemote(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void addNativeAdListener(NativeAdLoadedWrapper loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public final void setAdListener(AdListenerWrapper adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public final AdLoaderBuilderRemote build() throws RemoteException {
        return this;
    }

    public void loadAd(AdmobAdRequest request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> loadedListener.listener.onNativeAdLoaded(
                new NativeAdImpl(new RemoteNativeAd(), new AdmobNativeAd.Image(new ColorDrawable(Color.GRAY)))));
    }
}
