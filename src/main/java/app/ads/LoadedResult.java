package app.ads;

/**
 * What a request loaded.
 */
public interface LoadedResult {
}
