package app.ads;

import java.util.concurrent.CompletableFuture;

/**
 * The result of an adapter's start, completed once.
 */
public final class ResultFuture extends CompletableFuture {
}
