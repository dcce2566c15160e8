package app.ads;

/**
 * Reads messages of one type.
 */
public interface MessageParser {
}
