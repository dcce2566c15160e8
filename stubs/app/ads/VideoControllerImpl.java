// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * VideoController. The test ads carry no video, so no video event is ever reported.
 */
public final class VideoControllerImpl {
    public final Object lock = new Object();
    public Object remoteController;
    public VideoLifecycleCallbacks callbacks;

    public final void setRemoteController(Object remoteController) {
        synchronized (lock) {
            this.remoteController = remoteController;
        }
    }

    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
