// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.os.RemoteException;

/**
 * Remote native ad content: the plain test ad (no price, store or rating).
 */
public final class RemoteNativeAd {
    public final RemoteMediaContent mediaContent = new RemoteMediaContent();

    public RemoteMediaContent getMediaContent() throws RemoteException {
        return mediaContent;
    }

    public String getHeadline() throws RemoteException {
        return "Test ad";
    }

    public String getBody() throws RemoteException {
        return "A plain test ad, loaded without network.";
    }

    public String getCallToAction() throws RemoteException {
        return "Open";
    }

    public String getPrice() throws RemoteException {
        return null;
    }

    public String getStore() throws RemoteException {
        return null;
    }

    /**
     * -1 means the ad has no rating.
     */
    public double getStarRating() throws RemoteException {
        return -1.0;
    }

    public String getAdvertiser() throws RemoteException {
        return "Test advertiser";
    }
}
