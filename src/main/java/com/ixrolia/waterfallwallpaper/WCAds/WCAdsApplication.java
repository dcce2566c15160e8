package com.ixrolia.waterfallwallpaper.WCAds;

import app.ads.ld1;
import app.ads.vd1;
import app.ads.vy1;
import app.ads.z42;
import app.ads.AppState;
import app.ads.AdManager;
import app.ads.ResumeTask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

/**
 * Every activity's lifecycle events come back here, so the AppState flags and currentActivity
 * follow whichever activity is on screen.
 */
public class WCAdsApplication extends Application implements Application.ActivityLifecycleCallbacks, vd1
{
    public static WCAdsApplication instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set before the callbacks are registered and before z42.L.I.a is called, so code reached
        // from either of those sees a non-null instance.
        instance = this;
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        registerActivityLifecycleCallbacks(instance);
        z42.L.I.a(instance);
    }

    @vy1(ld1.ON_STOP)
    public void onAppBackgrounded() {
        AppState.appInBackground = true;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // FLAG_SECURE is applied to every activity as it is created, which keeps its window out of
        // screenshots and non-secure displays.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        AppState.appInBackground = false;
    }

    // ActivityLifecycleCallbacks implementation

    @Override
    public final void onActivityResumed(Activity activity) {
        // ResumeTask is scheduled only when the app was marked as backgrounded, and it runs 200 ms
        // later through a Handler on the calling thread's looper.
        if (AppState.appInBackground) {
            new Handler().postDelayed(new ResumeTask(0, this), 200);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AppState.appInBackground = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AppState.currentActivity = null;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //do nothing
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppState.currentActivity = activity;

        // When any activity starts, a linkState of 1 is reset to -1 and the callback is cleared,
        // so that state is consumed at most once.
        if(AdManager.linkState == 1)
        {
            AdManager.linkState = -1;
            AdManager.clearCallback();
        }
    }
}
