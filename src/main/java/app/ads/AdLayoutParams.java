package app.ads;

import android.widget.FrameLayout;

/**
 * Layout parameters of the ad views placed in their FrameLayout slots.
 */
public final class AdLayoutParams extends FrameLayout.LayoutParams {
    public AdLayoutParams(int width, int height) {
        super(width, height);
    }
}
