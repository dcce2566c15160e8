package app.ads;

/**
 * A MapDispatchTask's target (a MapUpdateHost) and the map it delivers.
 */
public final class TaskHolder {
    public Object target;
    public Object payload;
}
