/*
 * Holds the root and child views of the country or language layout, so the screen reaches them
 * through fields instead of looking them up.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

/**
 * Binding of activity_country (variant 0) and activity_language (variant 1); both layouts have the
 * same views.
 */
public final class CountryBinding {
    public final RelativeLayout root;
    public final FrameLayout adPlaceholder;
    public final FrameLayout adsContainer;
    /**
     * An ad slot from the com.facebook.ads library, kept apart from the two FrameLayout ad slots.
     */
    public final NativeAdLayout fbAdPlaceholder;
    public final RecyclerView recyclerView;
    /**
     * The toolbar's own views are reached through its nested ToolbarBinding.
     */
    public final ToolbarBinding toolbar;

    public CountryBinding(RelativeLayout root, FrameLayout adPlaceholder, FrameLayout adsContainer,
                          NativeAdLayout fbAdPlaceholder, RecyclerView recyclerView, ToolbarBinding toolbar, int variant) {
        this.root = root;
        this.adPlaceholder = adPlaceholder;
        this.adsContainer = adsContainer;
        this.fbAdPlaceholder = fbAdPlaceholder;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
