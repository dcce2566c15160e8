package app.ads;

import java.util.List;

/**
 * Base of the generated messages, with the bulk add that their repeated-field helpers use.
 */
public abstract class MessageBase implements ParserConfig {

    /** Adds every value to the list, in order. */
    public static void addAll(Iterable values, List list) {
        for (Object value : values) {
            list.add(value);
        }
    }
}
