/*
 * Abstract AsyncCallback whose no-argument constructor always passes 3 upward.
 */
package app.ads;

public abstract class BaseRequest extends AsyncCallback {
   public BaseRequest() {
      super(3);
   }
}
