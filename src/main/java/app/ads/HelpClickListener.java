package app.ads;

import android.view.View;

import com.ixrolia.waterfallwallpaper.activity.HelpActivity;

/**
 * Clicks of the help screen: 0 back, 1 check for an update (Home checks on its next resume).
 */
public final class HelpClickListener implements View.OnClickListener {
    public final HelpActivity target;
    public final int code;

    public HelpClickListener(HelpActivity target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity activity = this.target;
        switch (this.code) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                AppState.checkUpdateOnResume = true;
                activity.finish();
                return;
        }
    }
}
