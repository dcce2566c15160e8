package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Exit on the exit sheet: closes the sheet and the app.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;

    public ExitClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AppState.exitApp(activity);
    }
}
