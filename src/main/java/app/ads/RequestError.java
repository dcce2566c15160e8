package app.ads;

/**
 * A failed request's error code and message.
 */
public final class RequestError {
    public int code;
    public String message;
}
