package app.ads;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel on the home sheets: 1 the exit sheet, 2 the rate sheet; both close the sheet.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int code;

    public DismissClickListener(Dialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
