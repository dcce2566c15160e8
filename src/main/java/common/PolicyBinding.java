/*
 * Holds the views of the policy screen, handed in by the caller, for click handlers to read later.
 * Every field is typed Object, so a reader casts it back to the concrete view type, as
 * PolicyClickListener does with acceptCheckBox before toggling or testing it.
 */
package common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of activity_policy.
 */
public final class PolicyBinding {
    public final Object root;
    /**
     * The checkbox that must be ticked before continuing; PolicyClickListener both flips it and
     * checks it.
     */
    public final Object acceptCheckBox;
    public final Object adMobPlaceholder;
    public final Object adsFrame;
    public final Object fbPlaceholder;
    public final Object continueButton;
    public final Object acceptText;
    public final Object policyText;

    public PolicyBinding(RelativeLayout root, MaterialCheckBox chkAcceptd, FrameLayout flAdmobAdplaceholder, FrameLayout flAds,
                         NativeAdLayout flFbAdplaceholder, MaterialCardView mcvBtnContinue, View toolbarLine,
                         MaterialTextView tvAccept, TextView tvContinue, MaterialTextView tvPolicy, MaterialTextView tvbarTitle,
                         int variant) {
        // Only the views needed by readers of this binding are kept as fields.
        this.root = root;
        this.acceptCheckBox = chkAcceptd;
        this.adMobPlaceholder = flAdmobAdplaceholder;
        this.adsFrame = flAds;
        this.fbPlaceholder = flFbAdplaceholder;
        this.continueButton = mcvBtnContinue;
        this.acceptText = tvAccept;
        this.policyText = tvPolicy;
    }
}
