package app.ads;

/**
 * The list kept in repeated fields; EMPTY is the shared read-only empty list.
 */
public final class ArrayMessageList extends AbstractMessageList {
    public static final ArrayMessageList EMPTY = new ArrayMessageList();
}
