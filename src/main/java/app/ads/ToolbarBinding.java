/*
 * Binds the toolbar include and also carries the category screen's views in the same six Object
 * fields. The six-view constructor, reached through bind, takes the toolbar's children found by
 * id. The seven-argument one puts the category screen's views into fields named for toolbar parts,
 * so users must cast by which constructor made the instance.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixrolia.waterfallwallpaper.R;

/**
 * Binding of the toolbar include (title, back card, action card and icon, bottom line), also used
 * for activity_category: there root is the screen, backCard the AdMob placeholder, doneCard the
 * ads frame, doneIcon the TabLayout, title the ViewPager and toolbar the toolbar's own binding.
 */
public final class ToolbarBinding {
    public Object root;
    public Object title;
    public Object backCard;
    public Object doneCard;
    public Object doneIcon;
    public Object toolbar;

    /**
     * fbAdPlaceholder is not kept, and toolbar here holds the nested binding of the category
     * screen's toolbar.
     */
    public ToolbarBinding(RelativeLayout root, FrameLayout adPlaceholder, FrameLayout adsContainer,
                          NativeAdLayout fbAdPlaceholder, TabLayout tabLayout, ToolbarBinding toolbar,
                          ViewPager viewPager) {
        this.root = root;
        this.backCard = adPlaceholder;
        this.doneCard = adsContainer;
        this.doneIcon = tabLayout;
        this.toolbar = toolbar;
        this.title = viewPager;
    }

    public ToolbarBinding(View root, TextView title, CardView backCard, CardView doneCard, ImageView doneIcon,
                          View line) {
        this.root = root;
        this.title = title;
        this.backCard = backCard;
        this.doneCard = doneCard;
        this.doneIcon = doneIcon;
        // The bottom line view is kept in the toolbar field.
        this.toolbar = line;
    }

    /**
     * Searches the given view's children, so it must be the inflated toolbar root.
     */
    public static ToolbarBinding bind(View view) {
        TextView title = ViewBindings.findChildViewById(view, R.id.tvTitle);
        CardView backCard = ViewBindings.findChildViewById(view, R.id.cardBack);
        CardView doneCard = ViewBindings.findChildViewById(view, R.id.cardDone);
        ImageView doneIcon = ViewBindings.findChildViewById(view, R.id.ivDone);
        View line = ViewBindings.findChildViewById(view, R.id.viewLine);
        // Any missing child fails here, naming the bound view's resource, instead of leaving a
        // null field to fail later.
        if (title == null || backCard == null || doneCard == null || doneIcon == null || line == null) {
            throw new NullPointerException("Missing required view in toolbar: "
                    + view.getResources().getResourceName(view.getId()));
        }
        return new ToolbarBinding(view, title, backCard, doneCard, doneIcon, line);
    }
}
