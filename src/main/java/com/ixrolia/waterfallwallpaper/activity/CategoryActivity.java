/*
 * Screen showing one category's wallpapers in two tabs. onCreate inflates the layout, looks up
 * each required view in a fixed order and throws if one is missing. It then wraps the views in a
 * ToolbarBinding, shows a banner in two of its containers and reads the category id and name from
 * the launch intent. Those values go into two WallpaperFragment instances added to a
 * TabPagerAdapter, which is attached to the ViewPager and mirrored by the TabLayout. Back presses
 * are routed through AdManager.showInterstitial.
 */
package com.ixrolia.waterfallwallpaper.activity;

import androidx.viewbinding.ViewBindings;
import app.ads.BaseActivity;
import app.ads.ClickListener;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.WallpaperFragment;
import app.ads.TabPagerAdapter;
import app.ads.ToolbarBinding;
import app.ads.WindowHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixrolia.waterfallwallpaper.R;

public class CategoryActivity extends BaseActivity {

    /**
     * Stays 0 when the intent carries no catId extra, and is passed to both fragments.
     */
    public int categoryId = 0;
    /**
     * Null until onCreate reads the catName extra, and it also stays null if that extra is absent.
     */
    public String categoryName;

    // the shared binding class also holds this screen's views:
    // root, ad containers, tab layout, toolbar binding and view pager
    public ToolbarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root is cast to RelativeLayout below, so the layout's
        // root view must be one.
        View view = getLayoutInflater().inflate(R.layout.activity_category, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.fl_admob_adplaceholder;
        // missingId is updated before each lookup, so the first failing lookup leaves its id
        // behind for the exception message. For example, if fl_ads is absent the code falls out
        // holding R.id.fl_ads.
        FrameLayout adPlaceholder = ViewBindings.findChildViewById(view, R.id.fl_admob_adplaceholder);
        if (adPlaceholder != null) {
            missingId = R.id.fl_ads;
            FrameLayout adsContainer = ViewBindings.findChildViewById(view, R.id.fl_ads);
            if (adsContainer != null) {
                missingId = R.id.fl_fb_adplaceholder;
                NativeAdLayout fbAdPlaceholder = ViewBindings.findChildViewById(view, R.id.fl_fb_adplaceholder);
                if (fbAdPlaceholder != null) {
                    missingId = R.id.tabLayout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.tabLayout);
                    if (tabLayout != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            missingId = R.id.viewPager;
                            ViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
                            if (viewPager != null) {
                                // The casts further down require binding.doneCard and
                                // binding.backCard to be FrameLayouts, binding.title to be the
                                // ViewPager and binding.doneIcon to be the TabLayout.
                                binding = new ToolbarBinding((RelativeLayout) view, adPlaceholder, adsContainer,
                                        fbAdPlaceholder, tabLayout, toolbar, viewPager);
                                setContentView((RelativeLayout) binding.root);

                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    WindowHelper.setStatusBarLight(this, getWindow(), false);
                                }

                                ((View) ((ToolbarBinding) binding.toolbar).toolbar).setVisibility(View.GONE);
                                ((TextView) ((ToolbarBinding) binding.toolbar).title).setText(getString(R.string.app_name));
                                ((CardView) ((ToolbarBinding) binding.toolbar).backCard).setOnClickListener(new ClickListener(4, this));

                                AdManager.getInstance(this).showBanner((FrameLayout) binding.doneCard, (FrameLayout) binding.backCard);

                                if (getIntent() != null) {
                                    // The extras are read only after the banner is requested, and
                                    // the title first set from app_name is then replaced by the
                                    // category name.
                                    categoryId = getIntent().getIntExtra("catId", 0);
                                    categoryName = getIntent().getStringExtra("catName");
                                    ((TextView) ((ToolbarBinding) binding.toolbar).title).setText(categoryName);
                                }

                                // Tab order follows addFragment order. The last WallpaperFragment
                                // argument matches the tab index: 0 for random, 1 for recent.
                                TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
                                // Both fragments share categoryId, categoryName and the third
                                // argument 1, and only the last argument differs.
                                adapter.addFragment(new WallpaperFragment(categoryId, categoryName, 1, 0), getResources().getString(R.string.random));
                                adapter.addFragment(new WallpaperFragment(categoryId, categoryName, 1, 1), getResources().getString(R.string.recent));
                                ((ViewPager) binding.title).setAdapter(adapter);
                                ((TabLayout) binding.doneIcon).setupWithViewPager((ViewPager) binding.title);
                                // Returning here skips the exception, which is reached only when a
                                // lookup failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to showInterstitial with ActionCallback, and super.onBackPressed is not
        // called here.
        AdManager.getInstance(this).showInterstitial(this, true, new ActionCallback(17, this));
    }
}
