/*
 * Binder-style IInterface that exposes a single notifyDone callback.
 */
package app.ads;

import android.os.IInterface;

public interface CallbackInterface extends IInterface {
   void notifyDone();
}
