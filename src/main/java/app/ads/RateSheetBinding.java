package app.ads;

import android.view.View;

/**
 * Binding of dialog_ratesheet: Cancel, Rate and the five stars; rating is the number of stars
 * filled (all five at first).
 */
public final class RateSheetBinding {
    public final View root;
    public final Object btnCancel;
    public final Object btnRate;
    public final Object ivStar1;
    public final Object ivStar2;
    public final Object ivStar3;
    public final Object ivStar4;
    public final Object ivStar5;
    public int rating;

    public RateSheetBinding(View root, Object btnCancel, Object btnRate, Object ivStar1, Object ivStar2,
                            Object ivStar3, Object ivStar4, Object ivStar5, int rating) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnRate = btnRate;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.rating = rating;
    }

    public View getRoot() {
        return root;
    }
}
