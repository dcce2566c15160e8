package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.ixrolia.waterfallwallpaper.R;

/**
 * Binding of the list fragments' layout and of the empty-state include inside it (and on the home
 * screen). List layout: topView the SwipeRefreshLayout, bodyView the RecyclerView, overlayView the
 * progress include (ProgressBinding), actionView the empty-state include (FragmentBinding). Empty
 * state: overlayView its RelativeLayout, animationView the Lottie view, topView the title,
 * bodyView the message, actionView the button.
 */
public final class FragmentBinding {
    public final View root;
    public Object actionView;
    public Object topView;
    public Object bodyView;
    public Object overlayView;
    public Object animationView;

    public FragmentBinding(View root, Object actionView, Object topView, Object bodyView, Object overlayView,
                           Object animationView) {
        this.root = root;
        this.actionView = actionView;
        this.topView = topView;
        this.bodyView = bodyView;
        this.overlayView = overlayView;
        this.animationView = animationView;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        return new FragmentBinding(root,
                bind(ViewBindings.findChildViewById(root, R.id.lytEmpty)),
                ViewBindings.findChildViewById(root, R.id.refreshLayout),
                ViewBindings.findChildViewById(root, R.id.recyclerView),
                ProgressBinding.bind(ViewBindings.findChildViewById(root, R.id.lytProgress)),
                null);
    }

    public static FragmentBinding bind(View emptyRoot) {
        return new FragmentBinding(emptyRoot,
                ViewBindings.findChildViewById(emptyRoot, R.id.btnAction),
                ViewBindings.findChildViewById(emptyRoot, R.id.tvTitle),
                ViewBindings.findChildViewById(emptyRoot, R.id.tvMessage),
                emptyRoot,
                ViewBindings.findChildViewById(emptyRoot, R.id.animationView));
    }

    public View getRoot() {
        return root;
    }
}
