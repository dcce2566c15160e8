package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Listener of the banner built inline on the settings screen: puts the loaded banner in its
 * container and swaps the shimmer for it; hides the ad container when the load fails.
 */
public final class BannerAdListener extends AdmobAdListener {
    public final AdManager manager;
    public final FrameLayout container;
    public final FrameLayout placeholder;
    public final FrameLayout bannerContainer;
    public final AdmobBannerView adView;
    public final ShimmerFrameLayout shimmer;
    public final LinearLayoutCompat bannerView;

    public BannerAdListener(AdManager manager, FrameLayout container, FrameLayout placeholder, FrameLayout bannerContainer,
                            AdmobBannerView adView, ShimmerFrameLayout shimmer, LinearLayoutCompat bannerView) {
        this.manager = manager;
        this.container = container;
        this.placeholder = placeholder;
        this.bannerContainer = bannerContainer;
        this.adView = adView;
        this.shimmer = shimmer;
        this.bannerView = bannerView;
    }

    @Override
    public final void onAdLoaded() {
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        container.setVisibility(View.VISIBLE);
        new HideShimmerTask(manager, shimmer, bannerView, 0).run();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        placeholder.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
