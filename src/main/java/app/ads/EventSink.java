package app.ads;

import java.util.ArrayList;

/**
 * Keeps the events recorded, in order.
 */
public final class EventSink {
    public final ArrayList events = new ArrayList();

    public final void record(Object event) {
        this.events.add(event);
    }
}
