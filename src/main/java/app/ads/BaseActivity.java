/*
 * Gives each screen a context in the locale saved on the language screen, before the activity
 * attaches it.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;

import java.util.Locale;

/**
 * Base of the app's screens: shows each screen in the language saved on the language screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Created here because attachBaseContext runs before onCreate, so the static preferences
        // are opened before isDone reads them.
        new AppPrefs(base);
        if (AppPrefs.isDone("LanguageDone")) {
            // The saved position indexes LanguageActivity.languageCodes, and position 0 is used
            // when none was stored.
            Locale locale = new Locale(LanguageActivity.languageCodes[AppPrefs.preferences.getInt("LanguagePos", 0)]);
            Locale.setDefault(locale);
            Configuration config = new Configuration(base.getResources().getConfiguration());
            config.setLocale(locale);
            base = base.createConfigurationContext(config);
        }
        super.attachBaseContext(base);
    }
}
