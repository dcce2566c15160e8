package app.ads;

import java.util.concurrent.Executor;

/**
 * Runs its task on the executor under a limit guarded by lock (DispatchRunnable(7)); also the
 * exception handler of a BufferedSink.
 */
public final class TaskExecutor {
    public Executor executor;
    public Runnable task;
    public final Object lock = new Object();
    public int limit;
    public Throwable failure;

    /** Wakes the threads waiting on lock for the new limit; call while holding lock. */
    public final void refresh() {
        this.lock.notifyAll();
    }

    /** Keeps the failure. */
    public final void onException(Throwable error) {
        this.failure = error;
    }
}
