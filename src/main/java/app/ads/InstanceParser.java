package app.ads;

/**
 * Parser built from a message type's default instance.
 */
public final class InstanceParser implements MessageParser {
    public final ParserConfig defaultInstance;

    public InstanceParser(ParserConfig defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
