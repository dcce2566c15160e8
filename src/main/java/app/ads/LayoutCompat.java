/*
 * A static pass-through that sets the text direction heuristic on a StaticLayout.Builder and
 * changes nothing else.
 */
package app.ads;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

/**
 * StaticLayout.Builder helpers.
 */
public final class LayoutCompat {

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
        builder.setTextDirection(heuristic);
    }
}
