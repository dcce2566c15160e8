package app.ads;

/**
 * Told about an adapter's state by its name.
 */
public interface StatusReporter {
    void report(String name, String state);
}
