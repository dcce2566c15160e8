/*
 * Adapts a request's outcome to its ResultHandler owner. Errors become a message through
 * ResultHandler.describeError and are reported with the path, and results go to onRequestLoaded
 * with the tag name and path.
 */
package app.ads;

public final class ResultCallbackAdapter extends BaseRequest {
   public final String tagName;
   public final String path;
   public final ResultHandler owner;

   public ResultCallbackAdapter(ResultHandler owner, String tagName, String path) {
      super();
      this.tagName = tagName;
      this.path = path;
      this.owner = owner;
   }

   @Override
   public final void onError(RequestError error) {
      String message = ResultHandler.describeError(error);
      this.owner.onRequestFailed(message, this.path);
   }

   @Override
   public final void onResult(Object value) {
      // Any result that is not a LoadedResult throws ClassCastException here.
      LoadedResult result = (LoadedResult)value;
      this.owner.onRequestLoaded(result, this.tagName, this.path);
   }
}
