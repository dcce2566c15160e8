/*
 * Robolectric tests that build library objects from app.ads by hand, set their public fields
 * directly in place of real collaborators, run one entry point and check both the results and the
 * side effects recorded in local lists. The executor and wait-loop tests use real threads, each
 * with a time bound, so a missed notify or a loop that never ends fails the test instead of
 * hanging it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The library code kept in app.ads, called as its own callers would call it.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCodeTest {

    @Test
    public void configMessageSettersHasBitsClearsAndItems() {
        ConfigMessage message = ConfigMessage.newBuilder().message;
        // A fresh message reports every presence flag false.
        assertFalse(message.hasTitle() || message.hasSubtitle() || message.hasTimestamp() || message.hasWeight());

        ConfigMessage.setTitle(message, "title");
        ConfigMessage.setSubtitle(message, "subtitle");
        ConfigMessage.setTimestamp(message, 42L);
        ConfigMessage.setWeight(message, 1.5D);
        assertTrue(message.hasTitle() && message.hasSubtitle() && message.hasTimestamp() && message.hasWeight());
        // Setting four fields leaves the ratio flag unset, so each setter sets only its own
        // presence bit.
        assertFalse(message.hasRatio());
        assertEquals(42L, message.getTimestamp());

        ConfigMessage.clearSubtitle(message);
        ConfigMessage.clearTimestamp(message);
        ConfigMessage.clearWeight(message);
        // Clearing resets the bit and the value to its default (empty string, 0, 0.0); the title,
        // not cleared, keeps its bit.
        assertTrue(message.hasTitle());
        assertFalse(message.hasSubtitle() || message.hasTimestamp() || message.hasWeight());
        assertEquals("", message.getSubtitle());
        assertEquals(0L, message.getTimestamp());
        assertEquals(0.0D, message.getWeight(), 0.0D);
        // A null title is refused with a NullPointerException rather than stored.
        assertThrows(NullPointerException.class, () -> ConfigMessage.setTitle(message, null));

        // The shared empty list is copied before the first add, so other messages keep it empty.
        ConfigMessage item = new ConfigMessage();
        ConfigMessage.addItems(message, item);
        // addAllItems appends in iteration order, and the message may hold itself as an item,
        // giving [item, message, item].
        ConfigMessage.addAllItems(message, new ArrayList(Arrays.asList(message, item)));
        assertEquals(Arrays.asList(item, message, item), message.getItemsList());
        assertEquals(0, ConfigMessage.getDefaultInstance().getItemsCount());
        assertEquals(0, ArrayMessageList.EMPTY.size());
        ConfigMessage.clearItems(message);
        assertEquals(0, message.getItemsCount());
        // newBuilder gives a new message on each call, not the one changed above.
        assertNotSame(message, ConfigMessage.newBuilder().message);
    }

    @Test
    public void trackSpanRejectsNegativeValuesAndStoresFalseFlagAsNull() {
        TrackSpan span = new TrackSpan("channel", "label", 5L);
        // The first argument must not be null, and negative values are refused both by withRange
        // and by the full constructor.
        assertThrows(NullPointerException.class, () -> new TrackSpan(null, "label", 5L));
        assertThrows(IllegalArgumentException.class, () -> span.withRange(-1L, 0L));
        assertThrows(IllegalArgumentException.class,
                () -> new TrackSpan("c", "l", 0L, -1L, 0L, 0L, 0L, null, null, null, null));

        // A false flag is stored as null and true as Boolean.TRUE, so only a set flag reads
        // non-null.
        assertNull(span.withMarkers(1L, 2L, false).flag);
        assertEquals(Boolean.TRUE, span.withMarkers(1L, 2L, true).flag);
        // withRange(9, 3) puts 9 in end and 3 in startMarker, while start keeps the constructor's
        // 5.
        TrackSpan ranged = span.withRange(9L, 3L);
        assertEquals(9L, ranged.end);
        assertEquals(Long.valueOf(3L), ranged.startMarker);
        assertEquals(5L, ranged.start);
    }

    @Test
    public void timeoutTaskReportsOnlyWhenTheResultHasNotArrived() {
        ArrayList reports = new ArrayList();
        InitTracker tracker = new InitTracker();
        tracker.statusListener = (name, state) -> reports.add("status " + name + " " + state);
        tracker.timeoutListener = (name, state) -> reports.add("timeout " + name + " " + state);
        tracker.eventSink = new EventSink();

        ResultFuture arrived = new ResultFuture();
        arrived.complete(Boolean.TRUE);
        // The result had already arrived, so the timeout does nothing: no report, no status, no
        // event, and the future keeps TRUE.
        new TimeoutTask(0L, arrived, tracker, new EventBuilder(), new Object(), "done").run();
        assertTrue(reports.isEmpty() && tracker.statuses.isEmpty() && tracker.eventSink.events.isEmpty());
        assertEquals(Boolean.TRUE, arrived.getNow(null));

        ResultFuture pending = new ResultFuture();
        // A pending future takes the timeout path: status listener then timeout listener, one
        // failure event, a "Timeout." status under the name, and the future is completed with
        // FALSE.
        new TimeoutTask(0L, pending, tracker, new EventBuilder(), new Object(), "late").run();
        assertEquals(Arrays.asList("status late timeout", "timeout late timeout"), reports);
        assertEquals(Arrays.asList("success=false, error=Timeout"), tracker.eventSink.events);
        assertEquals("Timeout.", ((Object[]) tracker.statuses.get("late"))[1]);
        assertEquals(Boolean.FALSE, pending.getNow(null));
    }

    @Test
    public void dispatchSinkCloseWritesBufferAndHandsEachCloseFailureOn() {
        ArrayList calls = new ArrayList();
        TaskExecutor handler = new TaskExecutor();
        BufferedSink bufferedSink = new BufferedSink();
        bufferedSink.exceptionHandler = handler;
        // A size of 7 makes the buffer non-empty, so closing first writes those 7 bytes.
        bufferedSink.buffer.size = 7L;
        IOException sinkFailure = new IOException("sink");
        bufferedSink.sink = new DataSink() {
            public void write(SinkBuffer buffer, long byteCount) {
                calls.add("write " + byteCount);
            }

            public void close() {
                calls.add("close");
                // Throws the IOException without wrapping, through the generic-cast helper below.
                LibraryCodeTest.<RuntimeException>throwUnchecked(sinkFailure);
            }
        };
        new DispatchRunnable(6, bufferedSink).run();
        assertEquals(Arrays.asList("write 7", "close"), calls);
        // The close failure reaches exceptionHandler as the same object, not wrapped.
        assertSame(sinkFailure, handler.failure);

        // An empty buffer is not written; a failing socket close is handed on too.
        IOException socketFailure = new IOException("socket");
        // Size 0 means no write this time, so the calls list grows only by close and socket.
        bufferedSink.buffer.size = 0L;
        bufferedSink.socket = new Socket() {
            @Override
            public synchronized void close() throws IOException {
                calls.add("socket");
                throw socketFailure;
            }
        };
        new DispatchRunnable(6, bufferedSink).run();
        assertEquals(Arrays.asList("write 7", "close", "close", "socket"), calls);
        assertSame(socketFailure, handler.failure);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable error) throws T {
        throw (T) error;
    }

    @Test
    public void dispatchExecutorReleaseAndWaitLoop() throws Exception {
        TaskExecutor executor = new TaskExecutor();
        ArrayList ran = new ArrayList();
        executor.executor = Runnable::run;
        executor.task = () -> ran.add("task");
        // Waits on executor.lock until limit becomes Integer.MAX_VALUE, so it ends only if the
        // runnable sets limit and notifies on that same lock.
        Thread waiter = new Thread(() -> {
            synchronized (executor.lock) {
                while (executor.limit != Integer.MAX_VALUE) {
                    try {
                        executor.lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        waiter.start();
        // Spins until the waiter is parked in wait(), so the notify cannot come before it waits.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        // Variant 7 releases the waiter and runs the task; with executor set to Runnable::run, the
        // task runs before run() returns.
        new DispatchRunnable(7, executor).run();
        // Bounded join, so a missed notify fails the assertion instead of hanging.
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertEquals(Arrays.asList("task"), ran);

        // The loop waits for each positive time, polls again at once for zero, and ends on -1.
        long[] answers = {2_500_000L, 0L, 1_000L, -1L};
        int[] polls = {0};
        // Each call returns the next answer and counts the poll.
        TimedWaiter waiterTarget = now -> answers[polls[0]++];
        long started = System.nanoTime();
        // Run on another thread with a 5-second bound, so a loop that never ends fails the test.
        Executors.newSingleThreadExecutor().submit(new DispatchRunnable(99, waiterTarget)).get(5, TimeUnit.SECONDS);
        // Four polls: wait 2.5 ms, poll again at once for 0, wait 1 µs, stop on -1.
        assertEquals(4, polls[0]);
        // At least the first wait, 2,500,000 ns, has passed.
        assertTrue(System.nanoTime() - started >= 2_500_000L);
    }

    @Test
    public void constraintProxyStartsSystemAlarmServiceWithConstraintsChanged() {
        Application app = RuntimeEnvironment.getApplication();
        // This battery broadcast, carrying an extra of its own, should start one service.
        new ConstraintProxyReceiver() {
        }.onReceive(app, new Intent("android.intent.action.BATTERY_OKAY").putExtra("level", 5));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SystemAlarmService.class.getName(), started.getComponent().getClassName());
        assertEquals("ACTION_CONSTRAINTS_CHANGED", started.getAction());
        // The incoming level extra is not forwarded to the started service.
        assertNull(started.getExtras());
    }
}
