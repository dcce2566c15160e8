package app.ads;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Sets up a StaticLayout.Builder for a TextView and tells whether the view scrolls horizontally.
 */
public abstract class StaticLayoutConfigurator {

    public abstract void configureBuilder(StaticLayout.Builder builder, TextView view);

    public abstract boolean canScrollHorizontally(TextView view);
}
