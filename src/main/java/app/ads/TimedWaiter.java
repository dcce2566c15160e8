package app.ads;

/**
 * Polled by DispatchRunnable's wait loop: the nanoseconds to wait before the next poll, or -1
 * to stop. The loop waits on this object's monitor.
 */
public interface TimedWaiter {
    long nanosUntilNext(long now);
}
