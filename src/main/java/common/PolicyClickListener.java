package common;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrolia.waterfallwallpaper.R;
import com.ixrolia.waterfallwallpaper.activity.PolicyActivity;
import com.ixrolia.waterfallwallpaper.activity.SplashActivity;

import app.ads.AppState;
import app.ads.AppPrefs;

/**
 * Policy screen clicks. code 0 (accept text): toggles the box; code 1 (continue): asks to accept
 * while the box is clear, else records "PolicyDone" and goes back to Settings when opened from
 * there (extra "fromSetting"), or on to the next first-run screen due, in the splash's order.
 */
public final class PolicyClickListener implements View.OnClickListener {
    public final PolicyActivity target;
    public final int code;

    public PolicyClickListener(PolicyActivity target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        PolicyActivity activity = target;
        MaterialCheckBox checkBox = (MaterialCheckBox) activity.binding.acceptCheckBox;
        switch (code) {
            case 0:
                checkBox.setChecked(!checkBox.isChecked());
                break;
            default:
                if (!checkBox.isChecked()) {
                    AppState.showMessage(activity, activity.getString(R.string.policy_accept_message), false);
                    return;
                }
                AppPrefs.preferences.edit().putBoolean("PolicyDone", true).apply();
                if (!activity.getIntent().getBooleanExtra("fromSetting", false)) {
                    activity.startActivity(SplashActivity.nextAfterPolicy(activity));
                    AppState.applyTransition(activity);
                }
                activity.finish();
                break;
        }
    }
}
