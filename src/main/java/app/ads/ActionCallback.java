package app.ads;

import android.app.Activity;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.SplashActivity;

/**
 * What happens once an ad step is over, or on a pull to refresh; code picks the action and target
 * is the screen it acts on.
 */
public final class ActionCallback implements AdResultListener, SwipeRefreshLayout.OnRefreshListener {
    public final int code;
    public final Object target;

    public ActionCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onFinished() {
        switch (code) {
            case 16:
                // Home tab shown again: the pager comes back over the other tabs' containers
                HomeActivity home = (HomeActivity) target;
                home.binding.containerCat.setVisibility(View.GONE);
                home.binding.containerDownload.setVisibility(View.GONE);
                home.binding.containerFav.setVisibility(View.GONE);
                home.binding.tabView.setVisibility(View.VISIBLE);
                ((View) home.binding.toolbar.toolbar).setVisibility(View.GONE);
                break;
            case 22:
                ((SplashActivity) target).navigateNext();
                break;
            case 24:
                onRefresh();
                break;
            default:
                // 17, 18, 19: back from Category, Help, Language or Settings
                ((Activity) target).finish();
                break;
        }
    }

    @Override
    public final void onRefresh() {
        ((WallpaperFragment) target).readCachedData();
    }
}
