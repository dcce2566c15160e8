/*
 * Reports pager page changes to a target chosen by code. Only code 1 acts, recording the selected
 * page in WelcomeActivity.currentPage; the scroll callbacks do nothing.
 */
package app.ads;

import androidx.viewpager.widget.ViewPager;

import com.ixrolia.waterfallwallpaper.activity.WelcomeActivity;

/**
 * Page changes of a pager; code 1 keeps WelcomeActivity.currentPage on the shown page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int code;
    /**
     * With code 1 this must be a WelcomeActivity, or onPageSelected throws ClassCastException.
     */
    public final Object target;

    public PageChangeListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.code) {
            case 1:
                ((WelcomeActivity) this.target).currentPage = position;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
