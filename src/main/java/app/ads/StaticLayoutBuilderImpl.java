/*
 * StaticLayoutConfigurator that copies a TextView's text direction heuristic onto a
 * StaticLayout.Builder through LayoutCompat, and reads horizontal scrollability straight from the
 * view.
 */
package app.ads;

import android.text.StaticLayout;
import android.widget.TextView;

public final class StaticLayoutBuilderImpl extends StaticLayoutConfigurator {
   @Override
   public void configureBuilder(StaticLayout.Builder builder, TextView view) {
      LayoutCompat.setTextDirection(builder, view.getTextDirectionHeuristic());
   }

   @Override
   public boolean canScrollHorizontally(TextView view) {
      return view.isHorizontallyScrollable();
   }
}
