// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor for asynchronous loads.
 */
public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}
