package app.ads;

/**
 * Holds the listener that MapDispatchTask delivers map updates to.
 */
public final class MapUpdateHost {
    public MapUpdateListener listener;
}
