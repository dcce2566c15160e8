package app.ads;

import java.util.List;

/**
 * A repeated field of a message.
 */
public interface MessageList extends List {
}
