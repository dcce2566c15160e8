package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding of activity_help (variant 10) and activity_welcome (variant 11). The two layouts pass
 * their views in different orders, so the constructor assigns the fields by variant.
 */
public final class HelpBinding {
    public final int variant;
    public Object root;
    // Help
    public Object btnCheckUpdate;
    public Object toolbar;
    public Object tvMessage;
    // Welcome
    public Object nextCard;
    public Object dotsIndicator;
    public Object viewPager;
    // Both
    public Object adsContainer;
    public Object adPlaceholder;
    public Object fbAdPlaceholder;

    public HelpBinding(RelativeLayout root, View view2, View view3, View view4, View view5, View view6,
                       View view7, Object object8, View view9, int variant) {
        this.root = root;
        this.variant = variant;
        switch (variant) {
            case 10:
                // btnCheckUpdate, fl_admob_adplaceholder, fl_ads, fl_fb_adplaceholder,
                // lottieAnimationView, root, toolbar, tvMessage
                this.btnCheckUpdate = view2;
                this.adPlaceholder = view3;
                this.adsContainer = view4;
                this.fbAdPlaceholder = view5;
                this.toolbar = object8;
                this.tvMessage = view9;
                return;
            default:
                // btnNext, cardNext, dotsIndicator, fl_admob_adplaceholder, fl_ads,
                // fl_fb_adplaceholder, lytIndicator, viewPager
                this.nextCard = view3;
                this.dotsIndicator = view4;
                this.adPlaceholder = view5;
                this.adsContainer = view6;
                this.fbAdPlaceholder = view7;
                this.viewPager = view9;
                return;
        }
    }
}
