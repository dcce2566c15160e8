/*
 * Holds direct references to the views of the home screen, so callers reach them as fields instead
 * of looking them up by id. The constructor only stores what it is given, in parameter order, so
 * whatever builds this binding decides which view ends up in which field. Every field is final, so
 * a binding is fixed once made.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_home: the bottom bar, the home tab's pager, the containers of the other
 * tabs, the native ad slot, the toolbar and the empty state.
 */
public final class HomeBinding {
    public final RelativeLayout root;
    public final FrameLayout containerCat;
    public final FrameLayout containerDownload;
    public final FrameLayout containerFav;
    public final FrameLayout flAdmobAdplaceholder;
    public final FrameLayout flAds;
    /**
     * A fb NativeAdLayout rather than a FrameLayout, which is the type FbNativeLoadListener takes
     * for its fb layout; flAdmobAdplaceholder beside it is a plain FrameLayout.
     */
    public final NativeAdLayout flFbAdplaceholder;
    public final ImageView ivCategory;
    public final ImageView ivDownload;
    public final ImageView ivFavorite;
    public final ImageView ivHome;
    /**
     * Each bottom-bar tab (category, download, favorite, home) has a plain layout and a Selected
     * layout, plus an icon field and a label field.
     */
    public final LinearLayout lytCategory;
    public final LinearLayout lytCategorySelected;
    public final LinearLayout lytDownload;
    public final LinearLayout lytDownloadSelected;
    /**
     * An empty-state FragmentBinding, so its Lottie view is animationView, its title topView, its
     * message bodyView, its button actionView and its RelativeLayout overlayView, as
     * FragmentBinding.bind assigns them.
     */
    public final FragmentBinding lytEmpty;
    public final LinearLayout lytFavorite;
    public final LinearLayout lytFavoriteSelected;
    public final LinearLayout lytHome;
    public final LinearLayout lytHomeSelected;
    /**
     * tabLayout and viewPager serve the home tab, while the other tabs use containerCat,
     * containerDownload and containerFav.
     */
    public final TabLayout tabLayout;
    public final LinearLayout tabView;
    public final ToolbarBinding toolbar;
    public final TextView tvCategory;
    public final TextView tvDownload;
    public final TextView tvFavorite;
    public final TextView tvHome;
    public final ViewPager viewPager;

    public HomeBinding(RelativeLayout root, FrameLayout containerCat, FrameLayout containerDownload,
                       FrameLayout containerFav, FrameLayout flAdmobAdplaceholder, FrameLayout flAds,
                       NativeAdLayout flFbAdplaceholder, ImageView ivCategory, ImageView ivDownload,
                       ImageView ivFavorite, ImageView ivHome, LinearLayout lytCategory,
                       LinearLayout lytCategorySelected, LinearLayout lytDownload,
                       LinearLayout lytDownloadSelected, FragmentBinding lytEmpty, LinearLayout lytFavorite,
                       LinearLayout lytFavoriteSelected, LinearLayout lytHome, LinearLayout lytHomeSelected,
                       TabLayout tabLayout, LinearLayout tabView, ToolbarBinding toolbar, TextView tvCategory,
                       TextView tvDownload, TextView tvFavorite, TextView tvHome, ViewPager viewPager) {
        // The constructor makes no null checks or lookups: a null argument is stored as null and
        // only fails when a caller uses that field.
        this.root = root;
        this.containerCat = containerCat;
        this.containerDownload = containerDownload;
        this.containerFav = containerFav;
        this.flAdmobAdplaceholder = flAdmobAdplaceholder;
        this.flAds = flAds;
        this.flFbAdplaceholder = flFbAdplaceholder;
        this.ivCategory = ivCategory;
        this.ivDownload = ivDownload;
        this.ivFavorite = ivFavorite;
        this.ivHome = ivHome;
        this.lytCategory = lytCategory;
        this.lytCategorySelected = lytCategorySelected;
        this.lytDownload = lytDownload;
        this.lytDownloadSelected = lytDownloadSelected;
        this.lytEmpty = lytEmpty;
        this.lytFavorite = lytFavorite;
        this.lytFavoriteSelected = lytFavoriteSelected;
        this.lytHome = lytHome;
        this.lytHomeSelected = lytHomeSelected;
        this.tabLayout = tabLayout;
        this.tabView = tabView;
        this.toolbar = toolbar;
        this.tvCategory = tvCategory;
        this.tvDownload = tvDownload;
        this.tvFavorite = tvFavorite;
        this.tvHome = tvHome;
        this.viewPager = viewPager;
    }
}
