package app.ads;

/**
 * Video lifecycle callbacks of an AdMob native video ad; the app needs no video events.
 */
public final class NativeVideoCallbacks extends VideoControllerImpl.VideoLifecycleCallbacks {
    public final AdManager manager;

    public NativeVideoCallbacks(AdManager manager) {
        this.manager = manager;
    }
}
