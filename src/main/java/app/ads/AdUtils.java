/*
 * Creates and tracks one loading dialog, and offers a null check that throws with a given message.
 * showAdLoading keeps the dialog in the static loadingDialog field, and dismissAdLoading reads it
 * from there to close it, so the two calls go in pairs.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.ixrolia.waterfallwallpaper.R;

/**
 * Small ad helpers: the null check and the loading dialog shown before an exit interstitial.
 */
public final class AdUtils {
    public static Dialog loadingDialog;

    /**
     * Returns the value unchanged, so a caller can check and assign in one expression.
     */
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void showAdLoading(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wc_ads_loading);
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void dismissAdLoading() {
        Dialog dialog = loadingDialog;
        // The field is cleared before the dialog is dismissed, so a second call does nothing.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
