/*
 * Shows the intro pages. onCreate checks every required view into a HelpBinding, goes full screen,
 * loads the three intro strings and asks AdManager for a native ad in the ad containers. It then
 * attaches a WelcomePagerAdapter, built from pageImages and introTexts, to the ViewPager. The dots
 * indicator follows the same pager, page changes go to a PageChangeListener, and the next card
 * goes to a ClickListener, each constructed with this activity.
 */
package com.ixrolia.waterfallwallpaper.activity;

import androidx.viewbinding.ViewBindings;

import app.ads.AdManager;
import app.ads.BaseActivity;
import app.ads.ClickListener;
import app.ads.AppPrefs;
import app.ads.HelpBinding;
import app.ads.PageChangeListener;
import app.ads.WelcomePagerAdapter;
import app.ads.WindowHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.ixrolia.waterfallwallpaper.R;

public class WelcomeActivity extends BaseActivity {

    /**
     * Starts at 0; onCreate never changes it.
     */
    public int currentPage = 0;
    public String[] introTexts;
    public AppPrefs prefs;
    public HelpBinding binding;

    /**
     * Three drawables, passed to the adapter together with the three intro strings in the same
     * order.
     */
    public final Integer[] pageImages = {R.drawable.wc1, R.drawable.wc2, R.drawable.wc3};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_welcome, null, false);
        // missingId follows each lookup in turn, so the throw at the end names the first view that
        // is missing.
        int missingId = R.id.btnNext;
        TextView btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
        if (btnNext != null) {
            missingId = R.id.cardNext;
            MaterialCardView cardNext = ViewBindings.findChildViewById(rootView, R.id.cardNext);
            if (cardNext != null) {
                missingId = R.id.dotsIndicator;
                DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, R.id.dotsIndicator);
                if (dotsIndicator != null) {
                    missingId = R.id.fl_admob_adplaceholder;
                    FrameLayout admobPlaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_admob_adplaceholder);
                    if (admobPlaceholder != null) {
                        missingId = R.id.fl_ads;
                        FrameLayout adsLayout = ViewBindings.findChildViewById(rootView, R.id.fl_ads);
                        if (adsLayout != null) {
                            missingId = R.id.fl_fb_adplaceholder;
                            NativeAdLayout fbPlaceholder = ViewBindings.findChildViewById(rootView, R.id.fl_fb_adplaceholder);
                            if (fbPlaceholder != null) {
                                missingId = R.id.lytIndicator;
                                LinearLayoutCompat lytIndicator = ViewBindings.findChildViewById(rootView, R.id.lytIndicator);
                                if (lytIndicator != null) {
                                    missingId = R.id.viewPager;
                                    ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                    if (viewPager != null) {
                                        // The trailing 11 is passed through as is; the switch
                                        // below reads binding.variant.
                                        binding = new HelpBinding((RelativeLayout) rootView, btnNext, cardNext, dotsIndicator,
                                                admobPlaceholder, adsLayout, fbPlaceholder, lytIndicator, viewPager, 11);
                                        WindowHelper.setupFullScreen(this);
                                        RelativeLayout root;
                                        // Both branches take binding.root, so the content view is
                                        // the same root whatever the variant is.
                                        switch (binding.variant) {
                                            case 10:
                                                root = (RelativeLayout) binding.root;
                                                break;
                                            default:
                                                root = (RelativeLayout) binding.root;
                                                break;
                                        }
                                        setContentView(root);

                                        // Filled before the adapter is created, because the
                                        // adapter receives them alongside pageImages.
                                        introTexts = new String[]{
                                                getResources().getString(R.string.intro1),
                                                getResources().getString(R.string.intro2),
                                                getResources().getString(R.string.intro3)
                                        };

                                        // The ad request starts before the pager is set up. The
                                        // containers come from binding, and 2 is passed through
                                        // unchanged.
                                        AdManager.getInstance(this).showNativeAd(
                                                (FrameLayout) binding.adsContainer,
                                                (FrameLayout) binding.adPlaceholder,
                                                (NativeAdLayout) binding.fbAdPlaceholder,
                                                2
                                        );

                                        prefs = new AppPrefs(this);
                                        // The dots indicator and the page listener are attached to
                                        // the pager only after this adapter is set on it.
                                        WelcomePagerAdapter adapter = new WelcomePagerAdapter(this, pageImages, introTexts);
                                        ((ViewPager) binding.viewPager).setAdapter(adapter);
                                        ((DotsIndicator) binding.dotsIndicator).setViewPager((ViewPager) binding.viewPager);

                                        ((ViewPager) binding.viewPager).addOnPageChangeListener(new PageChangeListener(1, this));

                                        ((MaterialCardView) binding.nextCard).setOnClickListener(new ClickListener(5, this));
                                        // Returning here skips the throw below, which is reached
                                        // only when a view lookup fails.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the exception message from the resource name of the first missing view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
