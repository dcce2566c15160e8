package app.ads;

/**
 * Told of a request's outcome by ResultCallbackAdapter.
 */
public interface ResultHandler {

    /** The error as text: its code and message. */
    static String describeError(RequestError error) {
        return error.code + ": " + error.message;
    }

    void onRequestFailed(String message, String path);

    void onRequestLoaded(LoadedResult result, String tagName, String path);
}
