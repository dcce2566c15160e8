/*
 * Help screen with a message, an animation and a check-update button. onCreate looks up each
 * required view in order, throwing with the first missing id, then wraps them in a HelpBinding and
 * shows it. It then shows a native ad and sets the toolbar title and back card. It replaces the
 * message text with AdManager.helpMessage when that is non-empty and wires the back card and
 * button to HelpClickListener with codes 0 and 1. Back presses go through
 * AdManager.showInterstitial.
 */
package com.ixrolia.waterfallwallpaper.activity;

import androidx.viewbinding.ViewBindings;
import app.ads.ActionCallback;
import app.ads.HelpClickListener;
import app.ads.BaseActivity;
import app.ads.AdManager;
import app.ads.HelpBinding;
import app.ads.WindowHelper;
import app.ads.ToolbarBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;

public class HelpActivity extends BaseActivity
{
    public HelpBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_help, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.btnCheckUpdate;
        // Each lookup first records its id in missingId, so falling out of the nesting leaves the
        // id of the view that was not found. For example, a layout lacking tvMessage ends with
        // R.id.tvMessage.
        MaterialButton btnCheckUpdate = ViewBindings.findChildViewById(view, R.id.btnCheckUpdate);
        if (btnCheckUpdate != null) {
            missingId = R.id.fl_admob_adplaceholder;
            FrameLayout adPlaceholder = ViewBindings.findChildViewById(view, R.id.fl_admob_adplaceholder);
            if (adPlaceholder != null) {
                missingId = R.id.fl_ads;
                FrameLayout adsContainer = ViewBindings.findChildViewById(view, R.id.fl_ads);
                if (adsContainer != null) {
                    missingId = R.id.fl_fb_adplaceholder;
                    NativeAdLayout fbAdPlaceholder = ViewBindings.findChildViewById(view, R.id.fl_fb_adplaceholder);
                    if (fbAdPlaceholder != null) {
                        missingId = R.id.lottieAnimationView;
                        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
                        if (lottieAnimationView != null) {
                            // The inflated root must be a RelativeLayout. It is passed to
                            // HelpBinding twice, once as the root and again as a separate field.
                            RelativeLayout rootLayout = (RelativeLayout) view;
                            missingId = R.id.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbarView != null) {
                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                missingId = R.id.tvMessage;
                                MaterialTextView tvMessage = ViewBindings.findChildViewById(view, R.id.tvMessage);
                                if (tvMessage != null) {
                                    HelpBinding helpBinding = new HelpBinding(rootLayout, btnCheckUpdate, adPlaceholder,
                                            adsContainer, fbAdPlaceholder, lottieAnimationView, rootLayout, toolbar,
                                            tvMessage, 10);
                                    binding = helpBinding;
                                    // 10 is the layout type passed to the binding above
                                    RelativeLayout contentView;
                                    // The constant 10 always selects case 10, and both branches
                                    // take the binding's root, so contentView is the inflated
                                    // layout.
                                    switch (10) {
                                        case 10:
                                            contentView = (RelativeLayout) helpBinding.root;
                                            break;
                                        default:
                                            contentView = (RelativeLayout) helpBinding.root;
                                            break;
                                    }
                                    setContentView(contentView);

                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        WindowHelper.setStatusBarLight(this, getWindow(), false);
                                    }

                                    // Native ad type 1 here, with the three containers found
                                    // above.
                                    AdManager.getInstance(this).showNativeAd((FrameLayout) binding.adsContainer,
                                            (FrameLayout) binding.adPlaceholder, (NativeAdLayout) binding.fbAdPlaceholder, 1);

                                    ((TextView) ((ToolbarBinding) binding.toolbar).title).setText(getResources().getString(R.string.help));
                                    ((CardView) ((ToolbarBinding) binding.toolbar).backCard).setVisibility(View.VISIBLE);
                                    ((CardView) ((ToolbarBinding) binding.toolbar).backCard).setOnClickListener(new HelpClickListener(this, 0));

                                    // AdManager.helpMessage is read directly with isEmpty, so it
                                    // must be non-null here. An empty message keeps the layout's
                                    // own tvMessage text.
                                    if(!AdManager.helpMessage.isEmpty())
                                        ((MaterialTextView) binding.tvMessage).setText(AdManager.helpMessage);

                                    ((MaterialButton) binding.btnCheckUpdate).setOnClickListener(new HelpClickListener(this, 1));
                                    // Only the fully bound path returns, and every failed lookup
                                    // reaches the throw below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, so the message names the exact
        // view id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to showInterstitial with ActionCallback, and super.onBackPressed is
        // not called here.
        AdManager.getInstance(this).showInterstitial(this, true, new ActionCallback(18, this));
    }

    @Override
    public final void onResume()
    {
        // Adds nothing to BaseActivity's onResume.
        super.onResume();
    }
}
