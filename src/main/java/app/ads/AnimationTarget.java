package app.ads;

import android.view.View;

/**
 * The animated content view.
 */
public final class AnimationTarget {
    public View contentView;
}
