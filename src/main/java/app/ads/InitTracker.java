package app.ads;

import java.util.HashMap;

/**
 * Tracks the start of each ad adapter: its recorded status, the listeners told of a state and
 * the sink that receives the start events.
 */
public final class InitTracker {
    public final HashMap statuses = new HashMap();
    public StatusReporter statusListener;
    public StatusReporter timeoutListener;
    public EventSink eventSink;

    /** Keeps the adapter's ready flag, description and latency in milliseconds under its name. */
    public final void recordStatus(String name, int latency, String description, boolean ready) {
        this.statuses.put(name, new Object[]{ready, description, latency});
    }
}
