/*
 * Starts the app. onCreate checks the splash views, goes full screen, subscribes to a messaging
 * topic named after the package and sets onLoaded. It then starts loading if a network connection
 * is active, or otherwise shows a non-cancelable dialog with retry and exit buttons. navigateNext
 * opens the policy screen when AdManager.policyFlag is "1", otherwise the screen chosen by
 * nextAfterPolicy, then finishes the splash. nextAfterPolicy is static and needs only a Context.
 */
package com.ixrolia.waterfallwallpaper.activity;

import androidx.viewbinding.ViewBindings;

import app.ads.AdManager;
import app.ads.AppState;
import app.ads.ActionCallback;
import app.ads.AppPrefs;
import app.ads.DataManager;
import app.ads.NetworkDialogClickListener;
import app.ads.SplashBaseActivity;
import app.ads.WindowHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixrolia.waterfallwallpaper.R;

public class SplashActivity extends SplashBaseActivity {
    /**
     * Holds the root, ivBg and tvLoadAds views gathered in onCreate.
     */
    public DataManager binding;
    public AppPrefs prefs;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId follows each lookup in turn, so the throw at the end names the first view that
        // is missing.
        int missingId = R.id.ivBg;
        ImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.ivBg);
        if (ivBg != null) {
            missingId = R.id.tvLoadAds;
            TextView tvLoadAds = ViewBindings.findChildViewById(rootView, R.id.tvLoadAds);
            if (tvLoadAds != null) {
                binding = new DataManager((RelativeLayout) rootView, ivBg, tvLoadAds);
                WindowHelper.setupFullScreen(this);
                setContentView((RelativeLayout) binding.root);
                // Subscribe to the topic named after the package
                FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
                prefs = new AppPrefs(this);
                // onLoaded is a field of SplashBaseActivity, and it is assigned here
                // before any loading starts.
                onLoaded = new ActionCallback(22, this);
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // No active network is treated the same as being disconnected.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                if (isConnected) {
                    startLoading();
                } else {
                    Dialog dialog = new Dialog(this, R.style.dialog_ExitApp);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_network);
                    // Not cancelable, so back presses and outside touches do not close it; only
                    // its two buttons can.
                    dialog.setCancelable(false);
                    MaterialButton btnRetry = dialog.findViewById(R.id.btnRetry);
                    MaterialButton btnExit = dialog.findViewById(R.id.btnExit);
                    // Both buttons use the same listener class and are told apart by the last
                    // argument: 1 for retry, 0 for exit.
                    btnRetry.setOnClickListener(new NetworkDialogClickListener(this, dialog, 1));
                    btnExit.setOnClickListener(new NetworkDialogClickListener(this, dialog, 0));
                    dialog.show();
                }
                return;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void navigateNext() {
        Intent intent;
        if (AdManager.policyFlag.equals("1")) {
            intent = new Intent(this, PolicyActivity.class);
        } else {
            intent = nextAfterPolicy(this);
        }
        startActivity(intent);
        // The transition is applied after the new activity starts and before this one finishes.
        AppState.applyTransition(this);
        finish();
    }

    /** The screen due after the policy one: country, language, welcome, or home. */
    public static Intent nextAfterPolicy(Context context) {
        Intent intent;
        // The checks run in a fixed order, so each unfinished step comes before later ones. For
        // example, with CountryDone set but LanguageDone not, the result is LanguageActivity. The
        // country screen is considered only when countryFlag is "1".
        if (AdManager.countryFlag.equals("1") && !AppPrefs.isDone("CountryDone")) {
            intent = new Intent(context, CountryActivity.class);
        } else if (!AppPrefs.isDone("LanguageDone")) {
            intent = new Intent(context, LanguageActivity.class);
        } else if (!AppPrefs.isDone("WelComeDone")) {
            intent = new Intent(context, WelcomeActivity.class);
        }  else {
            intent = new Intent(context, HomeActivity.class);
        }
        return intent;
    }
}
