package app.ads;

/**
 * Log tag of the constraint proxy.
 */
public final class WorkConstants {
    public static final String TAG = Logger.tag("ConstraintProxy");
}
