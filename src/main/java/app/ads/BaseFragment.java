package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the list fragments: the view is built by the two-argument onCreateView, and the host
 * activity and context are read through the helpers below.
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
}
