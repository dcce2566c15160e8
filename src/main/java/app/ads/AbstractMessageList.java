package app.ads;

import java.util.ArrayList;

/**
 * A repeated field's list; one that is not mutable is copied before it is changed.
 */
public abstract class AbstractMessageList extends ArrayList implements MessageList {
    public boolean mutable;
}
