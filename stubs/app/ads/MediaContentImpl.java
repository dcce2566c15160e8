// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

/**
 * MediaContent implementation wrapping the remote content.
 */
public final class MediaContentImpl {
    public final RemoteMediaContent remoteContent;
    public final VideoControllerImpl videoController = new VideoControllerImpl();

    public MediaContentImpl(RemoteMediaContent remoteContent) {
        this.remoteContent = remoteContent;
    }
}
