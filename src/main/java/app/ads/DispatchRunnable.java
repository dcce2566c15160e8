/*
 * Packs eight one-shot jobs into a single Runnable chosen by an integer code, so callers can post
 * one class for many kinds of work. Codes 0 to 5 refresh UI state: a listener update, or swapping
 * fragment views between the loaded list and an empty placeholder. Code 6 flushes and then closes
 * a sink and its socket. Code 7 runs an executor task and then lifts its limit. Any other code
 * blocks in a timed wait loop. Each branch casts target to the class it expects, so the code and
 * the target must be chosen together.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;

import java.io.IOException;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 to 7 each have a case, and every other value, negative ones
     * included, goes to waitLoop.
     */
    public final int type;

    /**
     * Each branch casts this without checking, so a target of the wrong class for the code throws
     * ClassCastException when run executes.
     */
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Keeps asking the waiter how long until its next event and returns only when it answers -1.
     * An answer of 0 loops again at once, and a positive answer waits that long. An interrupted
     * wait is ignored, and the loop simply asks again.
     */
    private void waitLoop() {
        long nanos;
        while (true) {
            nanos = ((TimedWaiter) this.target).nanosUntilNext(System.nanoTime());
            if (nanos != -1) {
                if (nanos > 0) {
                    // Splits the delay for wait(long, int). For example, 2,500,000 ns gives millis
                    // 2 and a remainder of 500,000 ns, which stays inside the 0 to 999,999 range
                    // that the nanos argument accepts.
                    long millis = nanos / 1000000;
                    nanos -= 1000000 * millis;
                    TimedWaiter timedWaiter = (TimedWaiter) this.target;
                    // wait needs the waiter's monitor held, or it throws
                    // IllegalMonitorStateException; waiting on the waiter also lets a notify on it
                    // end the wait early.
                    synchronized (timedWaiter) {
                        try {
                            timedWaiter.wait(millis, (int) nanos);
                        } catch (InterruptedException unused) {
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                // An inactive holder is left untouched, so no update reaches a listener that is
                // not active.
                if (!listenerHolder.isActive()) {
                    return;
                }
                listenerHolder.update(LoadState.Initial, LoadStatus.DEFAULT);
                return;

            case 1:
                CategoryFragment categoryFragment = (CategoryFragment) this.target;
                ((RelativeLayout) ((ProgressBinding) categoryFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                // With items present, the placeholder overlay is hidden and the list shown; with
                // none, showEmptyState builds the placeholder.
                if (categoryFragment.items.size() != 0) {
                    ((RelativeLayout) ((FragmentBinding) categoryFragment.binding.actionView).overlayView).setVisibility(View.GONE);
                    ((RecyclerView) categoryFragment.binding.bodyView).setVisibility(View.VISIBLE);
                    return;
                }
                categoryFragment.showEmptyState();
                return;


            case 2:
                DownloadFragment downloadFragment = (DownloadFragment) this.target;
                // When the list is empty, this branch builds the no-download placeholder itself.
                // It sets the message text and button title but leaves both hidden, and shows only
                // the animation and title.
                if (downloadFragment.items.size() != 0) {
                    ((RelativeLayout) ((FragmentBinding) downloadFragment.binding.actionView).overlayView).setVisibility(View.GONE);
                    ((RecyclerView) downloadFragment.binding.bodyView).setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) ((ProgressBinding) downloadFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                    ((LottieAnimationView) ((FragmentBinding) downloadFragment.binding.actionView).animationView).setAnimation("nodownload.json");
                    ((LottieAnimationView) ((FragmentBinding) downloadFragment.binding.actionView).animationView).playAnimation();
                    ((MaterialTextView) ((FragmentBinding) downloadFragment.binding.actionView).topView).setText(downloadFragment.requireContext().getString(R.string.no_download_found));
                    ((MaterialTextView) ((FragmentBinding) downloadFragment.binding.actionView).bodyView).setText(downloadFragment.requireContext().getString(R.string.no_download_found_message));
                    ((MaterialTextView) ((FragmentBinding) downloadFragment.binding.actionView).bodyView).setVisibility(View.GONE);
                    ((MaterialButton) ((FragmentBinding) downloadFragment.binding.actionView).actionView).setVisibility(View.GONE);
                    ((MaterialButton) ((FragmentBinding) downloadFragment.binding.actionView).actionView).setText(downloadFragment.requireContext().getString(R.string.no_download_found_btn_title));
                    ((RelativeLayout) ((FragmentBinding) downloadFragment.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                }
                ((RelativeLayout) ((ProgressBinding) downloadFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                return;


            // Works like the download case, with favorite texts and animation, and also stops the
            // swipe-refresh indicator after either branch.
            case 3:
                FavoriteFragment favoriteFragment = (FavoriteFragment) this.target;
                if (favoriteFragment.items.size() != 0) {
                    ((RelativeLayout) ((FragmentBinding) favoriteFragment.binding.actionView).overlayView).setVisibility(View.GONE);
                    ((RecyclerView) favoriteFragment.binding.bodyView).setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) ((ProgressBinding) favoriteFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                    ((LottieAnimationView) ((FragmentBinding) favoriteFragment.binding.actionView).animationView).setAnimation("nofavorite.json");
                    ((LottieAnimationView) ((FragmentBinding) favoriteFragment.binding.actionView).animationView).playAnimation();
                    ((MaterialTextView) ((FragmentBinding) favoriteFragment.binding.actionView).topView).setText(favoriteFragment.requireContext().getString(R.string.no_favorite_found));
                    ((MaterialTextView) ((FragmentBinding) favoriteFragment.binding.actionView).bodyView).setVisibility(View.GONE);
                    ((MaterialButton) ((FragmentBinding) favoriteFragment.binding.actionView).actionView).setVisibility(View.GONE);
                    ((MaterialTextView) ((FragmentBinding) favoriteFragment.binding.actionView).bodyView).setText(favoriteFragment.requireContext().getString(R.string.no_favorite_found_message));
                    ((MaterialButton) ((FragmentBinding) favoriteFragment.binding.actionView).actionView).setText(favoriteFragment.requireContext().getString(R.string.no_favorite_found_btn_title));
                    ((RelativeLayout) ((FragmentBinding) favoriteFragment.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                }
                ((RelativeLayout) ((ProgressBinding) favoriteFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((SwipeRefreshLayout) favoriteFragment.binding.topView).setRefreshing(false);
                return;


            case 4:
                // Same handling as type 1, for a random WallpaperFragment (variant 0).
                WallpaperFragment randomFragment = (WallpaperFragment) this.target;
                ((RelativeLayout) ((ProgressBinding) randomFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                if (randomFragment.wallpapers.size() != 0) {
                    ((RelativeLayout) ((FragmentBinding) randomFragment.binding.actionView).overlayView).setVisibility(View.GONE);
                    ((RecyclerView) randomFragment.binding.bodyView).setVisibility(View.VISIBLE);
                    return;
                }
                // Unlike code 1, an empty result here shows the coming-soon placeholder instead of
                // the empty state.
                randomFragment.showComingSoon();
                return;

            case 5:
                // Identical to type 4, for a recent WallpaperFragment.
                WallpaperFragment recentFragment = (WallpaperFragment) this.target;
                ((RelativeLayout) ((ProgressBinding) recentFragment.binding.overlayView).progressLayout).setVisibility(View.GONE);
                if (recentFragment.wallpapers.size() != 0) {
                    ((RelativeLayout) ((FragmentBinding) recentFragment.binding.actionView).overlayView).setVisibility(View.GONE);
                    ((RecyclerView) recentFragment.binding.bodyView).setVisibility(View.VISIBLE);
                    return;
                }
                recentFragment.showComingSoon();
                return;


            // Flushes the buffer, then closes the sink, then closes the socket, each in its own
            // try. A failure in one step goes to exceptionHandler and the later steps still run.
            case 6:
                BufferedSink bufferedSink = (BufferedSink) this.target;
                try {
                    // the sink's methods do not declare IOException; this keeps the catch legal
                    if (false) {
                        throw (IOException) null;
                    }
                    // Writes only when a sink exists and the buffer holds bytes, and passes the
                    // whole buffered size so all pending data goes out at once.
                    if (bufferedSink.sink != null && bufferedSink.buffer.size > 0L) {
                        bufferedSink.sink.write(bufferedSink.buffer, bufferedSink.buffer.size);
                    }
                } catch (IOException e) {
                    ((TaskExecutor) bufferedSink.exceptionHandler).onException(e);
                }
                bufferedSink.buffer.getClass();

                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The sink is closed only after the flush above, so buffered bytes are written
                    // before the close.
                    if (bufferedSink.sink != null) {
                        bufferedSink.sink.close();
                    }
                } catch (IOException e) {
                    ((TaskExecutor) bufferedSink.exceptionHandler).onException(e);
                }
                try {
                    // The socket closes last, after the sink on top of it.
                    if (bufferedSink.socket != null) {
                        bufferedSink.socket.close();
                    }
                } catch (IOException e) {
                    ((TaskExecutor) bufferedSink.exceptionHandler).onException(e);
                }
                return;


            case 7:
                ((TaskExecutor) this.target).getClass();
                // Hands the stored task to the executor first, then raises the limit under lock.
                TaskExecutor executor = (TaskExecutor) this.target;
                executor.executor.execute(executor.task);
                // Holding lock makes the limit change and refresh one step for any other code that
                // uses the same lock.
                synchronized (executor.lock) {
                    executor.limit = Integer.MAX_VALUE;
                    executor.refresh();
                }
                executor.getClass();
                return;

            default:
                // Any code without a case, negative or above 7, ends here, and target must then be
                // a TimedWaiter.
                waitLoop();
        }
    }
}
