/*
 * Lists the files in PreviewActivity's download folder as a two-column grid. onCreateView builds
 * the empty grid and, on API 28 and older, asks for the storage permission. onResume then rebuilds
 * items from the folder each time and hands the list to the adapter, so the grid matches the
 * folder's current files. Each item uses the file's URI for every image field and the file name as
 * its label.
 */
package app.ads;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloads tab: the wallpapers saved by the preview in the app's pictures folder. A tap opens
 * the preview of this list. On API 28 and older the storage permission is asked first (code 101;
 * HomeActivity rebuilds the tab when it is granted).
 */
public final class DownloadFragment extends BaseFragment implements OnCountrySelectedListener {
    public FragmentBinding binding;
    public WallpaperAdapter adapter;
    public final ArrayList<Wallpaper> items = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentBinding.inflate(inflater, container);
        ((SwipeRefreshLayout) binding.topView).setEnabled(false);
        ((RecyclerView) binding.bodyView).setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new WallpaperAdapter(requireContext(), items, this, 2);
        ((RecyclerView) binding.bodyView).setAdapter(adapter);
        // The request is made only when the permission is missing; its result goes to the activity
        // under request code 101.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
        }
        return binding.getRoot();
    }

    // Read on every resume, so a file saved by the preview shows on return
    @Override
    public final void onResume() {
        super.onResume();
        items.clear();
        File[] files = PreviewActivity.downloadFolder(requireContext()).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // grid empty.
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped; only plain files become items.
                if (file.isFile()) {
                    Wallpaper wallpaper = new Wallpaper();
                    wallpaper.imageUrl = Uri.fromFile(file).toString();
                    wallpaper.downloadUrl = wallpaper.imageUrl;
                    wallpaper.previewUrl = wallpaper.imageUrl;
                    wallpaper.thumbUrl = wallpaper.imageUrl;
                    wallpaper.categoryName = file.getName();
                    items.add(wallpaper);
                }
            }
        }
        // The same list object is passed on every resume, after it was cleared and refilled above.
        adapter.setItems(items);
        new Handler().postDelayed(new DispatchRunnable(2, this), 100L);
    }

    @Override
    public final void onCountrySelected(int type, int position) {
        // Passes the tapped position; openPreview copies items, so a later refill leaves the
        // preview's list as it was.
        openPreview(items, type, position);
    }
}
