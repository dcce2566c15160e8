package common;

import android.content.Intent;
import android.view.View;

import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;
import com.ixrolia.waterfallwallpaper.activity.SettingActivity;
import com.ixrolia.waterfallwallpaper.activity.WelcomeActivity;

import app.ads.AppState;
import app.ads.CountryItem;
import app.ads.AppPrefs;

/**
 * Toolbar buttons of the language screen. code 0: back; code 1 (done): saves the picked language
 * ("LanguagePos", "LanguageTransName", "LanguageDone"), which BaseActivity applies to every screen
 * it creates, then opens Welcome or Home, or, when opened from Settings, a fresh Settings in the
 * new language.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final LanguageActivity target;
    public final int code;

    public ClickActionListener(LanguageActivity target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        LanguageActivity activity = target;
        switch (code) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                int position = activity.selectedPosition;
                AppPrefs.preferences.edit().putInt("LanguagePos", position)
                        .putString("LanguageTransName", ((CountryItem) activity.languages.get(position)).nativeName)
                        .putBoolean("LanguageDone", true).apply();
                Intent intent;
                if (AppState.languageFromSettings) {
                    AppState.languageFromSettings = false;
                    // Settings is made again, so it shows the new language
                    intent = new Intent(activity, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if (!AppPrefs.isDone("WelComeDone")) {
                    intent = new Intent(activity, WelcomeActivity.class);
                } else {
                    intent = new Intent(activity, HomeActivity.class);
                }
                activity.startActivity(intent);
                AppState.applyTransition(activity);
                activity.finish();
                break;
        }
    }
}
