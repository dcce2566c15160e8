/*
 * Handles the Rate button of the rate sheet. A click marks rating as done in shared preferences,
 * closes the dialog and opens the app's store web page through an ACTION_VIEW intent.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Rate on the rate sheet: records "RateDone", closes the sheet and opens the app's store page.
 */
public final class RateSubmitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppPrefs prefs;
    public final Activity activity;

    public RateSubmitListener(Dialog dialog, AppPrefs prefs, Activity activity) {
        this.dialog = dialog;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is written with apply(), which stores it in the background without blocking the
        // click.
        AppPrefs.preferences.edit().putBoolean("RateDone", true).apply();
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
