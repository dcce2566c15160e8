package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;

import java.util.ArrayList;

/**
 * Base of the list fragments: the view is built by the two-argument onCreateView, and the host
 * activity and context are read through the helpers below; a tapped wallpaper opens the preview.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public final Context getHostContext() {
        return getContext();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    // Opens the preview on a copy of the list, at position; type tells the preview which list
    public final void openPreview(ArrayList<Wallpaper> list, int type, int position) {
        AppState.previewWallpapers = new ArrayList<>(list);
        Intent intent = new Intent(requireActivity(), PreviewActivity.class);
        intent.putExtra("p", position);
        intent.putExtra("type", type);
        startActivity(intent);
        AppState.applyTransition(requireActivity());
    }
}
