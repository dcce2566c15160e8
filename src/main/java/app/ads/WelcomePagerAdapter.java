/*
 * Feeds a ViewPager one inflated item_welcome page per position, filling the page's image and text
 * from the same index of the two arrays. instantiateItem returns the page view itself as the
 * pager's key object, so isViewFromObject is a plain identity check and destroyItem removes that
 * same view.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixrolia.waterfallwallpaper.R;

/**
 * Pages of the intro screen: one image and one text a page (item_welcome).
 */
public final class WelcomePagerAdapter extends PagerAdapter {
    public final Context context;
    public final Integer[] images;
    public final String[] texts;

    public WelcomePagerAdapter(Context context, Integer[] images, String[] texts) {
        this.context = context;
        this.images = images;
        this.texts = texts;
    }

    @Override
    public final int getCount() {
        // The page count comes from images alone, so texts needs at least as many entries for
        // every page to find its text.
        return images.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the container's layout params apply; the addView
        // below attaches it exactly once.
        View view = LayoutInflater.from(context).inflate(R.layout.item_welcome, container, false);
        ((ImageView) view.findViewById(R.id.ivWelcome)).setImageResource(images[position]);
        ((TextView) view.findViewById(R.id.tvWelcome)).setText(texts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
