/*
 * Drives a four-item bottom bar whose state lives in the static AppState.currentTab. showTab reads
 * that value, restyles the bar through selectTab, then either fills the two-page home pager or
 * swaps a new fragment into one of three containers; if the network check fails it shows the
 * no-internet overlay instead. onCreate must run first, since it builds the HomeBinding from ID
 * lookups that fail fast and creates dataManager and prefs. On the home tab, back presses open
 * either a one-time rating sheet or an exit sheet with a native ad. onResume reloads the native ad
 * and runs a deferred update check.
 */
package com.ixrolia.waterfallwallpaper.activity;

import app.ads.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentTransaction;

import app.ads.ActionCallback;
import app.ads.AdManager;
import app.ads.AdsInitializer;
import app.ads.AppState;
import app.ads.CategoryFragment;
import app.ads.WallpaperFragment;
import app.ads.AppPrefs;
import app.ads.DataManager;
import app.ads.DismissClickListener;
import app.ads.DownloadFragment;
import app.ads.FragmentBinding;
import app.ads.ExitClickListener;
import app.ads.FavoriteFragment;
import app.ads.HomeBinding;
import app.ads.RateSheetBinding;
import app.ads.RateSubmitListener;
import app.ads.ResultCallback;
import app.ads.StarClickListener;
import app.ads.TabClickListener;
import app.ads.TabPagerAdapter;
import app.ads.ToolbarBinding;
import app.ads.WindowHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;

/**
 * Main screen with a bottom bar of four tabs. AppState.currentTab picks the tab: 0 home, 1
 * category, 2 download, 3 favourites.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Assembled in onCreate from views found by ID; every other method reaches views through it,
     * so none of them may run before onCreate sets it.
     */
    public HomeBinding binding;
    /**
     * Created in onCreate and handed to the rating sheet's submit listener in onBackPressed.
     */
    public AppPrefs prefs;
    /**
     * Created in onCreate and used again by onActivityResult; onResume recreates it when it is
     * null, before its deferred update check.
     */
    public DataManager dataManager;
    //## Set once the home tab has been shown for the first time
    public int homeInitialized = 0;
    //## Default Tab Number
    public static final int DEFAULT_TAB = 0;

    //## Back Button Call Method
    @Override
    public final void onBackPressed() {
        // Moves the home pager back to its first page whenever another page is showing; there is
        // no return here, so the same press still goes on to the tab check below.
        if (binding.tabLayout.getSelectedTabPosition() != 0) {
            binding.viewPager.setCurrentItem(0);
        }
        // On the home tab the press opens a sheet. The rating sheet is chosen only while neither
        // the rateDialogShown flag nor the AppPrefs "RateDone" check is set; otherwise the exit
        // sheet is built.
        if (AppState.currentTab == 0) {
            if (AppState.rateDialogShown || AppPrefs.isDone("RateDone")) {
                BottomSheetDialog exitDialog = new BottomSheetDialog(this);
                // Inflated without a parent. The root is cast to RelativeLayout when set as
                // content, so the layout's root must be one, and each requireView lookup throws if
                // an ID is missing.
                View dialogRoot = getLayoutInflater().inflate(R.layout.dialog_exitsheet, null, false);
                View btnCancel = (MaterialButton) requireView(dialogRoot, R.id.btnCancel);
                View btnExit = (MaterialButton) requireView(dialogRoot, R.id.btnExit);
                FrameLayout flAdmobAdplaceholder = (FrameLayout) requireView(dialogRoot, R.id.fl_admob_adplaceholder);
                FrameLayout flAds = (FrameLayout) requireView(dialogRoot, R.id.fl_ads);
                NativeAdLayout flFbAdplaceholder = (NativeAdLayout) requireView(dialogRoot, R.id.fl_fb_adplaceholder);
                exitDialog.setContentView((RelativeLayout) dialogRoot);
                // Loads a native ad into this sheet's own three containers, not the activity's, so
                // the exit sheet carries an ad of its own.
                AdManager.getInstance(HomeActivity.this)
                        .showNativeAd(
                                flAds,
                                flAdmobAdplaceholder,
                                flFbAdplaceholder,
                                1
                        );
                btnCancel.setOnClickListener(new DismissClickListener(exitDialog, 1));
                btnExit.setOnClickListener(new ExitClickListener(exitDialog, this));
                // On Android, showing a dialog on a finishing activity can fail with a bad window
                // token, so the sheet is shown only while the activity is not finishing.
                if (!isFinishing()) {
                    exitDialog.show();
                }
            } else {
                //## Ask for a rating once, unless the user has already rated
                Animation animation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.btnclick);
                BottomSheetDialog ratingDialog = new BottomSheetDialog(this);
                View dialogRoot = getLayoutInflater().inflate(R.layout.dialog_ratesheet, null, false);
                MaterialButton btnCancel = (MaterialButton) requireView(dialogRoot, R.id.btnCancel);
                MaterialButton btnRate = (MaterialButton) requireView(dialogRoot, R.id.btnRate);
                ShapeableImageView ivStar1 = (ShapeableImageView) requireView(dialogRoot, R.id.ivstar1);
                ShapeableImageView ivStar2 = (ShapeableImageView) requireView(dialogRoot, R.id.ivstar2);
                ShapeableImageView ivStar3 = (ShapeableImageView) requireView(dialogRoot, R.id.ivstar3);
                ShapeableImageView ivStar4 = (ShapeableImageView) requireView(dialogRoot, R.id.ivstar4);
                ShapeableImageView ivStar5 = (ShapeableImageView) requireView(dialogRoot, R.id.ivstar5);
                RateSheetBinding dialogView = new RateSheetBinding((RelativeLayout) dialogRoot, btnCancel, btnRate,
                        ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, 5);
                ratingDialog.setContentView(dialogView.getRoot());
                ((ShapeableImageView) dialogView.ivStar1).setOnClickListener(new StarClickListener(dialogView, animation, 0));
                ((ShapeableImageView) dialogView.ivStar2).setOnClickListener(new StarClickListener(dialogView, animation, 1));
                ((ShapeableImageView) dialogView.ivStar3).setOnClickListener(new StarClickListener(dialogView, animation, 2));
                ((ShapeableImageView) dialogView.ivStar4).setOnClickListener(new StarClickListener(dialogView, animation, 3));
                ((ShapeableImageView) dialogView.ivStar5).setOnClickListener(new StarClickListener(dialogView, animation, 4));
                ((MaterialButton) dialogView.btnRate).setOnClickListener(new RateSubmitListener(ratingDialog, prefs, HomeActivity.this));
                ((MaterialButton) dialogView.btnCancel).setOnClickListener(new DismissClickListener(ratingDialog, 2));
                if (!isFinishing()) {
                    ratingDialog.show();
                }
                // Set after the show attempt even when isFinishing skipped it, so the next back
                // press on the home tab goes straight to the exit sheet.
                AppState.rateDialogShown = true;
            }
        } else {
            // On any other tab the press only returns to home: currentTab becomes 0 and showTab
            // redraws, with no sheet on this press.
            AppState.currentTab = 0;
            showTab();
        }
    }

    /**
     * Builds the screen by hand. Each child is looked up by ID and the views are packed into a
     * HomeBinding; only then do the helpers, listeners and first showTab run, since all of them
     * reach views through binding.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent is passed, so this layout root becomes the content view directly at
        // setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        //## The bottom bar is only checked for presence
        requireView(root, R.id.bottom);
        // Every lookup goes through requireView, so a layout missing any of these IDs stops
        // onCreate with a NullPointerException that names the resource.
        FrameLayout containerCat = (FrameLayout) requireView(root, R.id.containerCat);
        FrameLayout containerDownload = (FrameLayout) requireView(root, R.id.containerDownload);
        FrameLayout containerFav = (FrameLayout) requireView(root, R.id.containerFav);
        FrameLayout flAdmobAdplaceholder = (FrameLayout) requireView(root, R.id.fl_admob_adplaceholder);
        FrameLayout flAds = (FrameLayout) requireView(root, R.id.fl_ads);
        NativeAdLayout flFbAdplaceholder = (NativeAdLayout) requireView(root, R.id.fl_fb_adplaceholder);
        ImageView ivCategory = (ImageView) requireView(root, R.id.ivCategory);
        ImageView ivDownload = (ImageView) requireView(root, R.id.ivDownload);
        ImageView ivFavorite = (ImageView) requireView(root, R.id.ivFavorite);
        ImageView ivHome = (ImageView) requireView(root, R.id.ivHome);
        LinearLayout lytCategory = (LinearLayout) requireView(root, R.id.lytCategory);
        LinearLayout lytCategorySelected = (LinearLayout) requireView(root, R.id.lytCategorySelected);
        LinearLayout lytDownload = (LinearLayout) requireView(root, R.id.lytDownload);
        LinearLayout lytDownloadSelected = (LinearLayout) requireView(root, R.id.lytDownloadSelected);
        // The empty-state include is bound as its own FragmentBinding. showNoInternetState later
        // fills its animation, texts and button and makes its overlay visible.
        FragmentBinding lytEmpty = FragmentBinding.bind(requireView(root, R.id.lytEmpty));
        LinearLayout lytFavorite = (LinearLayout) requireView(root, R.id.lytFavorite);
        LinearLayout lytFavoriteSelected = (LinearLayout) requireView(root, R.id.lytFavoriteSelected);
        LinearLayout lytHome = (LinearLayout) requireView(root, R.id.lyt_home);
        LinearLayout lytHomeSelected = (LinearLayout) requireView(root, R.id.lytHomeSelected);
        TabLayout tabLayout = (TabLayout) requireView(root, R.id.tabLayout);
        LinearLayout tabView = (LinearLayout) requireView(root, R.id.tabView);
        ToolbarBinding toolbar = ToolbarBinding.bind(requireView(root, R.id.toolbar));
        TextView tvCategory = (TextView) requireView(root, R.id.tvCategory);
        TextView tvDownload = (TextView) requireView(root, R.id.tvDownload);
        TextView tvFavorite = (TextView) requireView(root, R.id.tvFavorite);
        TextView tvHome = (TextView) requireView(root, R.id.tvHome);
        ViewPager viewPager = (ViewPager) requireView(root, R.id.viewPager);
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new HomeBinding(rootLayout, containerCat, containerDownload, containerFav,
                flAdmobAdplaceholder, flAds, flFbAdplaceholder, ivCategory, ivDownload,
                ivFavorite, ivHome, lytCategory, lytCategorySelected, lytDownload,
                lytDownloadSelected, lytEmpty, lytFavorite, lytFavoriteSelected,
                lytHome, lytHomeSelected, tabLayout, tabView,
                toolbar, tvCategory, tvDownload, tvFavorite, tvHome, viewPager);
        setContentView(rootLayout);

        // WindowHelper.setStatusBarLight is called only on API 23 and above; on older devices the
        // status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowHelper.setStatusBarLight(this, getWindow(), false);
        }
        // The update check starts as soon as dataManager exists. onActivityResult reuses the same
        // instance when a result for request code 1001 is not RESULT_OK.
        dataManager = new DataManager(this);
        dataManager.checkForUpdate();
        // Must be set here because the rating sheet's submit listener in onBackPressed receives
        // this instance.
        prefs = new AppPrefs(this);
        // The initializer instance is not kept in a field.
        new AdsInitializer(HomeActivity.this, 1);

        ((View) binding.toolbar.toolbar).setVisibility(View.GONE);
        ((TextView) binding.toolbar.title).setText(getString(R.string.app_name));
        ((CardView) binding.toolbar.backCard).setVisibility(View.GONE);
        ((ImageView) binding.toolbar.doneIcon).setImageResource(R.drawable.ic_toolbar_setting);
        ((CardView) binding.toolbar.doneCard).setVisibility(View.VISIBLE);
        ((CardView) binding.toolbar.doneCard).setOnClickListener(new TabClickListener(this, 0));
        // The category item is shown only when categoryEnabled equals the string "1", and any
        // other value hides it from the bar. showTab does not check this flag itself.
        if (AdManager.categoryEnabled.equals("1")) {
            binding.lytCategory.setVisibility(View.VISIBLE);
        } else {
            binding.lytCategory.setVisibility(View.GONE);
        }
        // The listener codes run one above the currentTab numbering: home is 1 here but 0 in
        // currentTab, and code 0 goes to the settings card above.
        binding.lytHome.setOnClickListener(new TabClickListener(this, 1));
        binding.lytCategory.setOnClickListener(new TabClickListener(this, 2));
        binding.lytDownload.setOnClickListener(new TabClickListener(this, 3));
        binding.lytFavorite.setOnClickListener(new TabClickListener(this, 4));
        // Draws whichever tab AppState.currentTab already holds. Because the field is static, it
        // can still hold a value set before this activity was created.
        showTab();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the activity's own native ad containers on every resume, including the first one
        // right after onCreate.
        AdManager.getInstance(HomeActivity.this)
                .showNativeAd(
                        binding.flAds,
                        binding.flAdmobAdplaceholder,
                        binding.flFbAdplaceholder,
                        3
                );
        // The flag is cleared before the check, so one request to check on resume leads to exactly
        // one attempt, even if that attempt throws.
        if (AppState.checkUpdateOnResume) {
            AppState.checkUpdateOnResume = false;
            // Guards the case where dataManager was never set, so the update lookup below has an
            // instance.
            if (dataManager == null) {
                dataManager = new DataManager(this);
            }
            // Any exception from starting the update-info lookup is printed and swallowed, so
            // resume still finishes. A successful lookup is handled by ResultCallback together
            // with dataManager.
            try {
                dataManager.updateManager.getAppUpdateInfo().addOnSuccessListener(new ResultCallback(3, dataManager));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //## Finds a required child view and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        // findChildViewById returns null when no descendant has the ID. The null is turned into an
        // error right away instead of a later null dereference.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName gives the full "package:type/entry" form, e.g. a missing tabLayout
            // is reported as com.ixrolia.waterfallwallpaper:id/tabLayout.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    //## No Internet/No Data Method
    public final void showNoInternetState() {
        ((LottieAnimationView) binding.lytEmpty.animationView).setAnimation("nointernet.json");
        ((LottieAnimationView) binding.lytEmpty.animationView).playAnimation();
        ((MaterialTextView) binding.lytEmpty.topView).setText(getResources().getString(R.string.no_internet));
        ((MaterialTextView) binding.lytEmpty.bodyView).setText(getResources().getString(R.string.no_internet_message));
        ((MaterialButton) binding.lytEmpty.actionView).setText(getResources().getString(R.string.no_internet_btn_title));
        ((RelativeLayout) binding.lytEmpty.overlayView).setVisibility(View.VISIBLE);
    }

    //## User Tab Selecteion Method
    public final void showTab() {
        CategoryFragment cFragment;
        FragmentTransaction fragmentTransaction;
        // Each case restyles the bar first, even offline, then returns once its content is shown;
        // a failed network check breaks out to showNoInternetState at the end. For example,
        // currentTab 2 while offline highlights Download and shows the overlay, leaving the
        // containers' visibility as it was.
        switch (AppState.currentTab) {
            case 0:
                //## Home Tab Selected
                selectTab(binding.lytHomeSelected, binding.ivHome, binding.tvHome, R.drawable.icon_wallpaper1);
                if (AppState.isNetworkAvailable(this)) {
                    // A new adapter with two WallpaperFragment pages is built on every home
                    // display. The pages take their titles from the random and recent strings, and
                    // the two fragments differ only in their last constructor argument.
                    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                    pagerAdapter.addFragment(new WallpaperFragment(0, "", 0, 0), getResources().getString(R.string.random));
                    pagerAdapter.addFragment(new WallpaperFragment(0, "", 0, 1), getResources().getString(R.string.recent));
                    binding.viewPager.setAdapter(pagerAdapter);
                    // setupWithViewPager builds the top tabs from the adapter's page titles, so
                    // the strings passed to addFragment become the tab labels.
                    binding.tabLayout.setupWithViewPager(binding.viewPager);
                    // Only the first home display switches visibility here, hiding the three
                    // containers and the toolbar and showing the pager. homeInitialized is not
                    // reset anywhere in this activity, so later home displays request an
                    // interstitial instead, with ActionCallback code 16.
                    if (homeInitialized == 0) {
                        homeInitialized = 1;
                        binding.containerCat.setVisibility(View.GONE);
                        binding.containerDownload.setVisibility(View.GONE);
                        binding.containerFav.setVisibility(View.GONE);
                        binding.tabView.setVisibility(View.VISIBLE);
                        ((View) binding.toolbar.toolbar).setVisibility(View.GONE);
                    } else {
                        AdManager.getInstance(HomeActivity.this)
                                .showInterstitial(
                                        this,
                                        true,
                                        new ActionCallback(16, this)
                                );
                    }
                    // Returning here skips the no-internet state at the end of the method.
                    return;
                }
                break;
            case 1:
                //## Category Tab Selected
                selectTab(binding.lytCategorySelected, binding.ivCategory, binding.tvCategory, R.drawable.icon_category1);
                if (AppState.isNetworkAvailable(this)) {
                    // A new CategoryFragment replaces whatever containerCat holds each time the
                    // tab is chosen, so the fragment always starts fresh. commit schedules the
                    // swap rather than running it at once.
                    cFragment = new CategoryFragment();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.containerCat, cFragment);
                    fragmentTransaction.commit();
                    // Only the category container stays visible: the home pager and the other
                    // containers are hidden, and the toolbar is shown, as on the download and
                    // favourites tabs.
                    binding.tabView.setVisibility(View.GONE);
                    binding.containerDownload.setVisibility(View.GONE);
                    binding.containerFav.setVisibility(View.GONE);
                    binding.containerCat.setVisibility(View.VISIBLE);
                    ((View) binding.toolbar.toolbar).setVisibility(View.VISIBLE);
                    return;
                }
                break;
            case 2:
                //## Download Tab Selected
                selectTab(binding.lytDownloadSelected, binding.ivDownload, binding.tvDownload, R.drawable.icon_download1);
                if (AppState.isNetworkAvailable(this)) {
                    // Same pattern as the category case: a new DownloadFragment goes into
                    // containerDownload and the other content areas are hidden.
                    DownloadFragment dFragment = new DownloadFragment();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.containerDownload, dFragment);
                    fragmentTransaction.commit();
                    binding.tabView.setVisibility(View.GONE);
                    binding.containerCat.setVisibility(View.GONE);
                    binding.containerFav.setVisibility(View.GONE);
                    binding.containerDownload.setVisibility(View.VISIBLE);
                    ((View) binding.toolbar.toolbar).setVisibility(View.VISIBLE);
                    return;
                }
                break;
            case 3:
                //## Favourites Tab Selected
                selectTab(binding.lytFavoriteSelected, binding.ivFavorite, binding.tvFavorite, R.drawable.icon_fav1);
                if (AppState.isNetworkAvailable(this)) {
                    // Same pattern again, with a new FavoriteFragment in containerFav.
                    FavoriteFragment favFragment = new FavoriteFragment();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.containerFav, favFragment);
                    fragmentTransaction.commit();
                    binding.tabView.setVisibility(View.GONE);
                    binding.containerCat.setVisibility(View.GONE);
                    binding.containerDownload.setVisibility(View.GONE);
                    binding.containerFav.setVisibility(View.VISIBLE);
                    ((View) binding.toolbar.toolbar).setVisibility(View.VISIBLE);
                    return;
                }
                break;
            // Unknown tab numbers return before any restyling and before the no-internet state.
            default:
                return;
        }
        // Reached only when a case's network check failed.
        showNoInternetState();
    }

    //## Bottom Bar Tab Selection/UI Design
    public final void selectTab(LinearLayout lytSelected, ImageView ivSelected, TextView tvSelected, int icon) {
        // Every tab is reset to its unselected look first, and the chosen one is styled
        // afterwards. The chosen views are among the four reset here, so doing it the other way
        // round would wipe the highlight.
        binding.tvHome.setVisibility(View.GONE);
        binding.tvCategory.setVisibility(View.GONE);
        binding.tvDownload.setVisibility(View.GONE);
        binding.tvFavorite.setVisibility(View.GONE);

        //## Reset Tab Icons
        binding.ivHome.setImageResource(R.drawable.icon_wallpaper);
        // Plain drawables mark unselected tabs; showTab passes the selected variant, such as
        // icon_category1 for Category.
        binding.ivCategory.setImageResource(R.drawable.icon_category);
        binding.ivDownload.setImageResource(R.drawable.icon_download);
        binding.ivFavorite.setImageResource(R.drawable.icon_fav);

        //## Set colors for selected and unselected tab icons
        int unselectedColor = getResources().getColor(R.color.icon_unselected);
        // SRC_IN keeps each icon's shape but fills it with the tint colour, so the drawable's own
        // colours do not show.
        binding.ivHome.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
        binding.ivCategory.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
        binding.ivDownload.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
        binding.ivFavorite.setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);

        //## Remove background for unselected tabs
        binding.lytHomeSelected.setBackground(null);
        // Clearing the backgrounds removes the highlight shape from the previously selected tab.
        binding.lytCategorySelected.setBackground(null);
        binding.lytDownloadSelected.setBackground(null);
        binding.lytFavoriteSelected.setBackground(null);

        //## Update Selected Tab Icon and Color
        ivSelected.setImageResource(icon);
        // The selected tint replaces the unselected tint that was set above on this same view.
        ivSelected.setColorFilter(getResources().getColor(R.color.icon_selected), PorterDuff.Mode.SRC_IN);

        //## Set Selected Tab Background
        lytSelected.setBackgroundResource(R.drawable.bg_bottom_selected);

        //## Show selected tab text
        tvSelected.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled. RESULT_OK ends here; any other result, such as a
        // cancel, runs checkForUpdate again.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                return;
            }
            // Relies on dataManager having been set in onCreate or onResume.
            dataManager.checkForUpdate();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only permission request 101 is handled; results for other codes do nothing here.
        if (requestCode == 101) {
            // Only the first result is checked. An empty array, which Android returns when the
            // request is interrupted, counts as denied.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, the current tab is drawn again through showTab; a denial is passed to
                // AppState.onPermissionDenied with this activity.
                showTab();
            } else {
                AppState.onPermissionDenied(HomeActivity.this);
            }
        }
    }
}
