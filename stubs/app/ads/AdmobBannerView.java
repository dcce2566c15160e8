// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The banner AdView. loadAd fills it with a "Test ad" label of the ad size's height on the main
 * looper, then reports onAdLoaded.
 */
public class AdmobBannerView extends FrameLayout {
    public String adUnitId;
    public AdmobAdSize adSize;
    public AdmobAdListener adListener;

    public AdmobBannerView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdSize(AdmobAdSize adSize) {
        this.adSize = adSize;
    }

    public final void setAdListener(AdmobAdListener adListener) {
        this.adListener = adListener;
    }

    public final void loadAd(AdmobAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Test ad");
            label.setGravity(Gravity.CENTER);
            int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
