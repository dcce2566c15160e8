package app.ads;

/**
 * Callback of an asynchronous request: a result or an error.
 */
public abstract class AsyncCallback {
    public final int code;

    public AsyncCallback(int code) {
        this.code = code;
    }

    public abstract void onError(RequestError error);

    public abstract void onResult(Object value);
}
