/*
 * Dispatches every click of the settings screen through one listener class. Each instance carries
 * a code chosen when it is attached, and onClick switches on it to go back, open a screen, clear
 * the app's caches, share or rate the app, or open the more-apps page. Cache clearing walks
 * folders with the recursive clearFolder and then asks the activity to refresh its displayed size.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixrolia.waterfallwallpaper.R;
import com.ixrolia.waterfallwallpaper.activity.HelpActivity;
import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;
import com.ixrolia.waterfallwallpaper.activity.PolicyActivity;
import com.ixrolia.waterfallwallpaper.activity.SettingActivity;

import java.io.File;

/**
 * Clicks of the settings screen: 0 back, 1 help, 2 language, 3 clear cache, 4 share, 5 rate,
 * 6 policy, 7 more apps.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity target;
    public final int code;

    public SettingClickListener(SettingActivity target, int code) {
        this.target = target;
        this.code = code;
    }

    // Deletes what the folder holds, keeping the folder itself
    public static void clearFolder(File folder) {
        // A null folder, such as an absent external cache, or one that cannot be listed gives null
        // and stops here.
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are emptied first because File.delete only removes an empty folder.
            if (file.isDirectory()) {
                clearFolder(file);
            }
            // The result of delete is not checked, so a file that cannot be removed is simply
            // left.
            file.delete();
        }
    }

    @Override
    public final void onClick(View view) {
        SettingActivity activity = this.target;
        // Built for every code, though only sharing and the rate fallback use it.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        switch (this.code) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.startActivity(new Intent(activity, HelpActivity.class));
                return;
            case 2:
                // The language screen shows its back button and returns here
                AppState.languageFromSettings = true;
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                return;
            case 3:
                clearFolder(activity.getCacheDir());
                clearFolder(activity.getExternalCacheDir());
                // Runs after both folders are cleared so the shown size reflects the deletion.
                activity.updateCacheSize();
                return;
            case 4:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, storePage);
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.setting_share)));
                return;
            case 5:
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // With no app for market: links, the same page opens through its web address.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
                }
                return;
            case 6:
                // PolicyActivity returns here instead of going on to the next first-run screen
                activity.startActivity(new Intent(activity, PolicyActivity.class).putExtra("fromSetting", true));
                return;
            // Every code not listed above, 7 included, opens the more-apps address.
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_apps_url))));
                return;
        }
    }
}
