package app.ads;

/**
 * Builder of a ConfigMessage: holds the new message it builds.
 */
public final class ConfigMessageBuilder {
    public final ConfigMessage message = new ConfigMessage();
}
