package app.ads;

import android.app.Dialog;
import android.view.View;

import com.ixrolia.waterfallwallpaper.activity.SplashActivity;

/**
 * Buttons of the splash's no-network dialog. code 1 Retry: loads when the network is back,
 * otherwise shows the dialog again; code 0 Exit: closes the app.
 */
public final class NetworkDialogClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final int code;

    public NetworkDialogClickListener(SplashActivity activity, Dialog dialog, int code) {
        this.activity = activity;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        switch (code) {
            case 1:
                if (AppState.isNetworkAvailable(activity)) {
                    activity.startLoading();
                } else {
                    dialog.show();
                }
                break;
            default:
                AppState.exitApp(activity);
                break;
        }
    }
}
