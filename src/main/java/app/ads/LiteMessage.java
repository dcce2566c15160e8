package app.ads;

import java.util.HashMap;

/**
 * Generated lite message: keeps each message class's default instance, copies read-only lists
 * before a change, and makes builders through the message's dynamicMethod.
 */
public abstract class LiteMessage extends MessageBase {
    public static final HashMap defaultInstances = new HashMap();

    public static void registerDefaultInstance(Class type, LiteMessage instance) {
        defaultInstances.put(type, instance);
    }

    /** A changeable copy of the list. */
    public static MessageList mutableCopy(MessageList list) {
        ArrayMessageList copy = new ArrayMessageList();
        copy.addAll(list);
        copy.mutable = true;
        return copy;
    }

    /** Code 2 of dynamicMethod makes a new builder. */
    public final Object createBuilder() {
        return dynamicMethod(2);
    }

    public abstract Object dynamicMethod(int method);
}
