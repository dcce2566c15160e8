/*
 * Application entry point that initializes Firebase and the Audience Network SDK, then registers
 * itself both for per-activity lifecycle callbacks and as a process-wide lifecycle observer.
 * AppState.appInBackground is set when the whole process stops and cleared when an activity is
 * created or paused. If an activity resumes while it is still set, a ResumeTask is posted 200 ms
 * later. AppState.currentActivity follows the most recently started activity and is cleared when
 * that same activity is destroyed.
 */
package com.ixrolia.waterfallwallpaper.WCAds;

import app.ads.AppState;
import app.ads.AdManager;
import app.ads.ResumeTask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.FirebaseApp;

public class WCAdsApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver
{
    public static WCAdsApplication instance;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set before the callbacks are registered and before the process lifecycle observer is added, so code reached
        // from either of those sees a non-null instance.
        instance = this;
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // A VmPolicy built with no detections enabled replaces any VM policy already in place.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        registerActivityLifecycleCallbacks(instance);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
    }

    /**
     * Process lifecycle ON_STOP arrives once no activity of the app is started, not once per
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        AppState.appInBackground = true;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        AppState.appInBackground = false;
    }

    // ActivityLifecycleCallbacks implementation

    @Override
    public final void onActivityResumed(Activity activity) {
        if (AppState.appInBackground) {
            // Handler() binds to the calling thread's looper, here the main thread, so the task
            // runs there after 200 ms.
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
        // The identity check keeps a newer activity, already recorded by onActivityStarted, from
        // being wiped when an older one is destroyed afterwards.
        if (AppState.currentActivity == activity) {
            AppState.currentActivity = null;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //do nothing
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppState.currentActivity = activity;

        if(AdManager.linkState == 1)
        {
            AdManager.linkState = -1;
            AdManager.clearCallback();
        }
    }
}
