package app.ads;

import android.view.View;

/**
 * Binding of the progress include of the list layout: progressLayout is its RelativeLayout.
 */
public final class ProgressBinding {
    public Object progressLayout;

    public static ProgressBinding bind(View root) {
        ProgressBinding binding = new ProgressBinding();
        binding.progressLayout = root;
        return binding;
    }
}
