package app.ads;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixrolia.waterfallwallpaper.R;

/**
 * A star of the rate sheet (index 0 to 4): fills the stars up to it, empties the rest, records the
 * rating in the binding and plays the click animation on it.
 */
public final class StarClickListener implements View.OnClickListener {
    public final RateSheetBinding binding;
    public final Animation animation;
    public final int index;

    public StarClickListener(RateSheetBinding binding, Animation animation, int index) {
        this.binding = binding;
        this.animation = animation;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Object[] stars = {binding.ivStar1, binding.ivStar2, binding.ivStar3, binding.ivStar4, binding.ivStar5};
        for (int i = 0; i < stars.length; i++) {
            ((ImageView) stars[i]).setImageResource(i <= index ? R.drawable.ic_star_filled : R.drawable.ic_star_empty);
        }
        binding.rating = index + 1;
        view.startAnimation(animation);
    }
}
