/*
 * Receives the result of an in-app update info query. The code picks the action, and only code 3
 * acts: it casts target to DataManager and starts the immediate update flow on that manager's
 * activity when an update is available and that type is allowed.
 */
package app.ads;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Result of an update-info query; code 3 starts the immediate update flow of the DataManager's
 * activity, with request code 1001, when an update is available.
 */
public final class ResultCallback implements OnSuccessListener<AppUpdateInfo> {
    public final int code;
    public final Object target;

    public ResultCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Any code other than 3 returns without using the info.
        switch (this.code) {
            case 3:
                DataManager dataManager = (DataManager) this.target;
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // Request code 1001 identifies this flow's result when it comes back to
                        // the activity.
                        dataManager.updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE,
                                dataManager.activity, 1001);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to send the update intent is only printed, and no update
                        // starts.
                        e.printStackTrace();
                    }
                }
                return;
            default:
                return;
        }
    }
}
