/*
 * Supplies one ImageView page per wallpaper to the preview pager. Pages are inflated on demand,
 * loaded asynchronously by Glide from previewUrl, and removed again when the pager drops them.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixrolia.waterfallwallpaper.R;

import java.util.List;

/**
 * Pages of the preview: one wallpaper a page, shown from its previewUrl with Glide.
 */
public final class PreviewPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Wallpaper> items;

    public PreviewPagerAdapter(Context context, List<Wallpaper> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the view is added to the container exactly once, by
        // addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_preview, container, false);
        Glide.with(context).load(items.get(position).previewUrl).into((ImageView) view.findViewById(R.id.ivPreview));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
