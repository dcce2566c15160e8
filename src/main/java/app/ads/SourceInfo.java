package app.ads;

/**
 * Describes where a ProviderSource's data comes from.
 */
public interface SourceInfo {
}
