/*
 * Shows a policy screen with an accept checkbox and a continue button. onCreate looks up ten
 * required views in a fixed order and builds a PolicyBinding, throwing with the name of the first
 * missing view. It then shows a native ad and reads the asset policy.txt line by line. The text is
 * rendered as HTML with clickable links. The checkbox is pre-checked when the "PolicyDone" flag is
 * set. Taps on the accept text and the continue card go to PolicyClickListener with codes 0 and 1.
 */
package com.ixrolia.waterfallwallpaper.activity;

import common.HtmlHelper;
import androidx.viewbinding.ViewBindings;
import app.ads.AdManager;
import app.ads.WindowHelper;
import app.ads.AppPrefs;
import common.PolicyBinding;
import common.PolicyClickListener;
import app.ads.BaseActivity;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PolicyActivity extends BaseActivity {

    /**
     * Assigned only in onCreate, and only when every required view is found; otherwise onCreate
     * throws before using it.
     */
    public PolicyBinding binding;
    public AppPrefs prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_policy, null, false);
        // Look up the required child views; the first missing one is reported
        int missingId = R.id.chkAcceptd;
        MaterialCheckBox acceptCheckBox = ViewBindings.findChildViewById(root, missingId);
        // As each nested check passes, missingId moves on to the next ID, so on failure it names
        // exactly the view whose lookup returned null.
        if (acceptCheckBox != null) {
            missingId = R.id.fl_admob_adplaceholder;
            FrameLayout adMobPlaceholder = ViewBindings.findChildViewById(root, missingId);
            if (adMobPlaceholder != null) {
                missingId = R.id.fl_ads;
                FrameLayout adsFrame = ViewBindings.findChildViewById(root, missingId);
                if (adsFrame != null) {
                    missingId = R.id.fl_fb_adplaceholder;
                    NativeAdLayout fbPlaceholder = ViewBindings.findChildViewById(root, missingId);
                    if (fbPlaceholder != null) {
                        missingId = R.id.mcvBtnContinue;
                        MaterialCardView continueButton = ViewBindings.findChildViewById(root,
                                missingId);
                        if (continueButton != null) {
                            missingId = R.id.toolbarLine;
                            View toolbarLine = ViewBindings.findChildViewById(root, missingId);
                            if (toolbarLine != null) {
                                missingId = R.id.tvAccept;
                                MaterialTextView acceptText = ViewBindings.findChildViewById(root,
                                        missingId);
                                if (acceptText != null) {
                                    missingId = R.id.tvContinue;
                                    TextView continueText = ViewBindings.findChildViewById(root, missingId);
                                    if (continueText != null) {
                                        missingId = R.id.tvPolicy;
                                        MaterialTextView policyView = (MaterialTextView) ViewBindings
                                                .findChildViewById(root, missingId);
                                        if (policyView != null) {
                                            missingId = R.id.tvbarTitle;
                                            MaterialTextView titleView = (MaterialTextView) ViewBindings
                                                    .findChildViewById(root, missingId);
                                            if (titleView != null) {
                                                // The cast requires the root of activity_policy to
                                                // be a RelativeLayout.
                                                binding = new PolicyBinding((RelativeLayout) root, acceptCheckBox,
                                                        adMobPlaceholder, adsFrame, fbPlaceholder, continueButton,
                                                        toolbarLine, acceptText, continueText, policyView, titleView,
                                                        1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached with binding null only when some lookup failed, and the message then carries
        // that view's resource name.
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowHelper.setStatusBarLight(this, getWindow(), Boolean.FALSE);
        }
        // The binding fields are cast to the concrete types the ad manager expects.
        AdManager.getInstance(this).showNativeAd((FrameLayout) binding.adsFrame,
                (FrameLayout) binding.adMobPlaceholder, (NativeAdLayout) binding.fbPlaceholder, 2);
        prefs = new AppPrefs(this);

        // Loading static policy text
        AssetManager assetManager = getAssets();
        // Each line is appended with "\n". When the text is parsed as HTML, newlines count as
        // whitespace, so visible line breaks need markup in the text itself.
        StringBuilder stringBuilder = new StringBuilder();
        // Try-with-resources closes the reader and the stream even when reading fails. On an
        // IOException, such as a missing asset, the stack trace is printed and whatever text was
        // read so far is shown, which may be empty.
        try (InputStream inputStream = assetManager.open("policy.txt");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String policyText = stringBuilder.toString();

        // On API 24 (N) and above the text goes through HtmlHelper.fromHtmlCompat, and older
        // versions use the single-argument Html.fromHtml.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ((MaterialTextView) binding.policyText).setText(HtmlHelper.fromHtmlCompat(policyText));
        } else {
            ((MaterialTextView) binding.policyText).setText(Html.fromHtml(policyText));
        }
        ((MaterialTextView) binding.policyText).setMovementMethod(LinkMovementMethod.getInstance());

        // The box is only ever checked here, never cleared, so when the flag is not set it keeps
        // the state from the layout.
        if(prefs.isDone("PolicyDone")){
            ((MaterialCheckBox) binding.acceptCheckBox).setChecked(true);
        }

        ((MaterialTextView) binding.acceptText).setOnClickListener(new PolicyClickListener(this, 0));
        ((MaterialCardView) binding.continueButton).setOnClickListener(new PolicyClickListener(this, 1));
    }
}
