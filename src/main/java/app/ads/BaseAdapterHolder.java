/*
 * Abstract holder base whose constructor always passes null to HolderBase.
 */
package app.ads;

public abstract class BaseAdapterHolder extends HolderBase {
   protected BaseAdapterHolder() {
      super(null);
   }
}
