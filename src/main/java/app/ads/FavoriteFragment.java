/*
 * Shows the saved favourite wallpapers, kept by the preview screen, in a two-column grid.
 * onCreateView must run first because it builds the adapter that onRefresh feeds; onResume then
 * reloads the list each time the tab returns. onRefresh refills the one items list in place and
 * posts DispatchRunnable code 3 after 100 ms. Taps come back through onCountrySelected and open
 * the preview over that same list.
 */
package app.ads;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;

import java.util.ArrayList;

/**
 * The favourites tab: the list the preview keeps under PreviewActivity.FAVORITES_KEY, reloaded on
 * resume and on pull to refresh. A tap opens the preview of this list.
 */
public final class FavoriteFragment extends BaseFragment implements OnCountrySelectedListener,
        SwipeRefreshLayout.OnRefreshListener {
    public FragmentBinding binding;
    public WallpaperAdapter adapter;
    /**
     * The single list object handed to the adapter, refilled in place by onRefresh and passed to
     * openPreview on a tap.
     */
    public final ArrayList<Wallpaper> items = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentBinding.inflate(inflater, container);
        new AppPrefs(requireContext());
        ((SwipeRefreshLayout) binding.topView).setOnRefreshListener(this);
        ((RecyclerView) binding.bodyView).setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new WallpaperAdapter(requireContext(), items, this, 3);
        ((RecyclerView) binding.bodyView).setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public final void onRefresh() {
        // Clearing before addAll makes a reload replace the list rather than append duplicates of
        // every favourite.
        items.clear();
        items.addAll(AppPrefs.loadList(PreviewActivity.FAVORITES_KEY));
        adapter.setItems(items);
        new Handler().postDelayed(new DispatchRunnable(3, this), 100L);
    }

    @Override
    public final void onCountrySelected(int type, int position) {
        openPreview(items, type, position);
    }
}
