/*
 * Runnable that ends a pending ResultFuture as a timeout while holding the shared lock. If the
 * future is not yet done, it records a status with the elapsed time and notifies both listeners.
 * It then marks the event request as failed, records it in the event sink and completes the future
 * with false.
 */
package app.ads;

import android.os.SystemClock;

public final class TimeoutTask implements Runnable {
   public final InitTracker owner;
   public final Object lock;
   public final ResultFuture future;
   public final String tag;
   public final long startTime;
   public final EventBuilder request;

   public TimeoutTask(long startTime, ResultFuture future, InitTracker owner, EventBuilder request, Object lock, String tag) {
      this.owner = owner;
      this.lock = lock;
      this.future = future;
      this.tag = tag;
      this.startTime = startTime;
      this.request = request;
   }

   public final void run() {
      synchronized(this.lock) {
         // Only reports a timeout if the result has not arrived yet.
         if (!this.future.isDone()) {
            // The elapsed milliseconds are only meaningful if startTime was also taken from
            // SystemClock.elapsedRealtime; the difference is narrowed to int.
            this.owner.recordStatus(this.tag, (int)(SystemClock.elapsedRealtime() - this.startTime), "Timeout.", false);
            this.owner.statusListener.report(this.tag, "timeout");
            this.owner.timeoutListener.report(this.tag, "timeout");
            EventSink sink = this.owner.eventSink;
            this.request.setErrorMessage("Timeout");
            this.request.setSuccess(false);
            sink.record(this.request.build());
            this.future.complete(Boolean.FALSE);
         }
      }
   }
}
