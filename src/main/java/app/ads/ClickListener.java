/*
 * Sends each click, by code, to the screen held in target, which must be of the type that code
 * expects or the cast fails. Code 5 moves the intro pager on one page until the last page, then
 * records WelComeDone and opens HomeActivity. Any code other than 4 and 5 is treated as a retry on
 * a wallpaper grid.
 */
package app.ads;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixrolia.waterfallwallpaper.activity.CategoryActivity;
import com.ixrolia.waterfallwallpaper.activity.HomeActivity;
import com.ixrolia.waterfallwallpaper.activity.WelcomeActivity;

/**
 * Button clicks: 4 back on the category screen, 5 Next on the intro pages, 10 and 11 retry on a
 * wallpaper grid's empty state.
 */
public final class ClickListener implements View.OnClickListener {
    public final int code;
    public final Object target;

    public ClickListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 4:
                ((CategoryActivity) target).onBackPressed();
                break;
            case 5:
                WelcomeActivity welcome = (WelcomeActivity) target;
                // With 3 page images, pages 0 and 1 move on and page 2 ends the intro.
                if (welcome.currentPage < welcome.pageImages.length - 1) {
                    ((ViewPager) welcome.binding.viewPager).setCurrentItem(welcome.currentPage + 1);
                } else {
                    // Saved before leaving, so the intro counts as done.
                    AppPrefs.preferences.edit().putBoolean("WelComeDone", true).apply();
                    welcome.startActivity(new Intent(welcome, HomeActivity.class));
                    AppState.applyTransition(welcome);
                    welcome.finish();
                }
                break;
            default:
                // 10, 11: retry loading the grid
                WallpaperFragment fragment = (WallpaperFragment) target;
                ((RelativeLayout) ((FragmentBinding) fragment.binding.actionView).overlayView).setVisibility(View.GONE);
                // Without a network, the retry shows the no-internet state instead of reading
                // data.
                if (AppState.isNetworkAvailable(fragment.requireContext())) {
                    fragment.readCachedData();
                } else {
                    fragment.showNoInternet();
                }
                break;
        }
    }
}
