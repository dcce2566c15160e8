// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

/**
 * Remote media content: a plain image, no video, so there is no video controller.
 */
public final class RemoteMediaContent {
    public final Drawable image = new ColorDrawable(Color.LTGRAY);

    public Object getVideoController() throws RemoteException {
        return null;
    }
}
