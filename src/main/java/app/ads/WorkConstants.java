package app.ads;

import androidx.work.Logger;

/**
 * Log tag of the constraint proxy.
 */
public final class WorkConstants {
    public static final String TAG = Logger.tagWithPrefix("ConstraintProxy");
}
