/*
 * Completes a banner slot once the fb AdView reports back. On load the banner goes into its
 * container, the outer layout is shown, and HideShimmerTask code 3 swaps the placeholder shimmer
 * for the ad view and records bannerAdsLoadTime. On error the outer layout is hidden.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * fb banner listener of a slot being shown: puts the loaded banner in its container and swaps
 * the shimmer for it; a failed load hides the slot.
 */
public final class FbBannerLoadListener implements AdListener {
    public final AdManager manager;
    public final FrameLayout lytBanner;
    public final AdView adView;
    public final LinearLayoutCompat lytAdsBannerView;
    public final FrameLayout bannerContainer;
    public final ShimmerFrameLayout shimmer;

    public FbBannerLoadListener(AdManager manager, FrameLayout lytBanner, AdView adView, LinearLayoutCompat lytAdsBannerView,
                                FrameLayout bannerContainer, ShimmerFrameLayout shimmer) {
        this.manager = manager;
        this.lytBanner = lytBanner;
        this.adView = adView;
        this.lytAdsBannerView = lytAdsBannerView;
        this.bannerContainer = bannerContainer;
        this.shimmer = shimmer;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Emptying the container first leaves only this banner in it if the slot is filled again.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        lytBanner.setVisibility(View.VISIBLE);
        // Run directly rather than posted, so the shimmer is gone in the same callback that shows
        // the banner.
        new HideShimmerTask(manager, shimmer, lytAdsBannerView, 3).run();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Only the outer layout is hidden; the shimmer is left as it was.
        lytBanner.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }
}
