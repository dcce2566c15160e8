package app.ads;

import android.content.Intent;
import android.view.View;

import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.SettingActivity;

/**
 * Home screen clicks: 0 the toolbar action opens Settings; 1 to 4 the bottom bar picks tab
 * code - 1 (home, category, download, favourites).
 */
public final class TabClickListener implements View.OnClickListener {
    public final HomeActivity target;
    public final int code;

    public TabClickListener(HomeActivity target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = target;
        switch (code) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                AppState.applyTransition(activity);
                return;
            default:
                AppState.currentTab = code - 1;
                activity.showTab();
        }
    }
}
