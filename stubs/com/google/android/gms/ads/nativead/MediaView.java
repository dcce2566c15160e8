// Plain stand-in for the Google Mobile Ads SDK (no network; every request gets a plain test ad).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.MediaContentImpl;

/**
 * Shows the native ad's main image.
 */
public class MediaView extends FrameLayout {
    public final ImageView imageView;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setMediaContent(MediaContentImpl mediaContent) {
        imageView.setImageDrawable(mediaContent == null ? null : mediaContent.remoteContent.image);
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
