package app.ads;

/**
 * Holds a load listener; DispatchRunnable(0) resets an active one to the initial state.
 */
public interface ListenerHolder {
    boolean isActive();

    void update(LoadState state, LoadStatus status);
}
