package app.ads;

/**
 * Called when an ad step is over (shown, skipped or failed), so the caller's action goes on.
 */
public interface AdResultListener {
    void onFinished();
}
