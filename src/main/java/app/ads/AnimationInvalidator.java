/*
 * On each animator update, casts the host's target to AnimationTarget and invalidates the parent
 * of its content view so that parent redraws.
 */
package app.ads;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationInvalidator implements ValueAnimator.AnimatorUpdateListener {
   public final View view;
   public final AnimationHost host;

   public AnimationInvalidator(AnimationHost host, View view) {
      this.host = host;
      this.view = view;
   }

   public final void onAnimationUpdate(ValueAnimator animator) {
      ((View)((AnimationTarget)this.host.target).contentView.getParent()).invalidate();
   }
}
