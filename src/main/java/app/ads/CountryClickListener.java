package app.ads;

import android.content.Intent;
import android.view.View;

import com.ixrolia.waterfallwallpaper.activity.CountryActivity;
import com.ixrolia.waterfallwallpaper.activity.LanguageActivity;

/**
 * Toolbar buttons of the country screen. code 0: back; code 1 (done): records "CountryDone", makes
 * the picked country's language the default one, and opens the language screen.
 */
public final class CountryClickListener implements View.OnClickListener {
    public final CountryActivity target;
    public final int code;

    public CountryClickListener(CountryActivity target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        CountryActivity activity = target;
        switch (code) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                AppPrefs.preferences.edit().putBoolean("CountryDone", true).apply();
                // The country and language lists share one order, so the index carries over
                AppState.defaultLanguagePos = AppState.selectedIndex;
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                AppState.applyTransition(activity);
                activity.finish();
                break;
        }
    }
}
