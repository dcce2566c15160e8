/*
 * Binder-style IInterface that exposes a version, a Uri, an icon handle, a volume and a count.
 */
package app.ads;

import android.net.Uri;
import android.os.IInterface;

public interface MediaSessionProvider extends IInterface {
   int getVersion();

   Uri getUri();

   ObjectHandle getIcon();

   double getVolume();

   int getCount();
}
