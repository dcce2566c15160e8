package app.ads;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

/**
 * Two roles in one class: the binding of activity_splash (root), and the in-app update helper of
 * an activity, whose updateManager is the Play app-update manager.
 */
public final class DataManager {
    public Object root;
    public Activity activity;
    public AppUpdateManager updateManager;

    public DataManager(RelativeLayout root, ImageView ivBg, TextView tvLoadAds) {
        this.root = root;
    }

    public DataManager(Activity activity) {
        this.activity = activity;
        this.updateManager = AppUpdateManagerFactory.create(activity);
    }

    /**
     * Asks the store for the update info; ResultCallback(3) starts the update when one is there.
     */
    public final void checkForUpdate() {
        updateManager.getAppUpdateInfo().addOnSuccessListener(new ResultCallback(3, this));
    }
}
