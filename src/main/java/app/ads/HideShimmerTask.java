package app.ads;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Swaps the shimmer for the ad content and records the show time: codes 0 (AdMob banner) and 3
 * (fb banner) under "bannerAdsLoadTime"; 1 (fb native), 2 (fb native banner) and 4 (AdMob native)
 * under "nativeAdsLoadTime".
 */
public final class HideShimmerTask implements Runnable {
    public final AdManager manager;
    public final ShimmerFrameLayout shimmer;
    public final LinearLayoutCompat content;
    public final int code;

    public HideShimmerTask(AdManager manager, ShimmerFrameLayout shimmer, LinearLayoutCompat content, int code) {
        this.manager = manager;
        this.shimmer = shimmer;
        this.content = content;
        this.code = code;
    }

    @Override
    public final void run() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        switch (code) {
            case 0:
            case 3:
                AdPrefs.saveTime("bannerAdsLoadTime");
                break;
            default:
                AdPrefs.saveTime("nativeAdsLoadTime");
                break;
        }
    }
}
