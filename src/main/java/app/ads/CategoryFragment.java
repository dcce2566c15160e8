/*
 * Builds the category grid from the data file in the app's files folder. onCreateView reads the
 * file into two parallel lists, items (name and thumbnail) and ids, and then hands items to a
 * two-column adapter. Because the lists grow in step, a tapped position indexes both of them to
 * fill the CategoryActivity extras. Pull to refresh is switched off, and a DispatchRunnable(1) is
 * posted 100 ms after the view is built.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;
import com.ixrolia.waterfallwallpaper.activity.CategoryActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The category tab: the "categories" of the data file, each with its name and the thumbnail of its
 * first image. A tap opens CategoryActivity with "catId" and "catName".
 */
public final class CategoryFragment extends BaseFragment implements OnCountrySelectedListener {
    public FragmentBinding binding;
    /**
     * Parallel to ids: entry i of both lists comes from the same category.
     */
    public final ArrayList<Wallpaper> items = new ArrayList<>();
    public final ArrayList<Integer> ids = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentBinding.inflate(inflater, container);
        ((SwipeRefreshLayout) binding.topView).setEnabled(false);
        ((RecyclerView) binding.bodyView).setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Filled before the adapter is built, so the grid starts with the whole list.
        loadCategories();
        ((RecyclerView) binding.bodyView).setAdapter(new WallpaperAdapter(requireContext(), items, this, 4));
        new Handler().postDelayed(new DispatchRunnable(1, this), 100L);
        return binding.getRoot();
    }

    // Reads the data file the splash saved; a missing or unreadable file leaves the list empty
    public final void loadCategories() {
        // A null or empty name falls back to AppConfig.dataFileName plus ".json", which gives
        // "wallpapers.json".
        if (AdManager.extraValueG == null || AdManager.extraValueG.isEmpty()) {
            AdManager.extraValueG = AppConfig.dataFileName + ".json";
        }
        File file = new File(requireContext().getFilesDir(), AdManager.extraValueG);
        try {
            JSONArray categories = new JSONObject(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                Wallpaper item = new Wallpaper();
                item.categoryName = category.getString("name");
                JSONArray images = category.optJSONArray("images");
                // A category with no images array, or an empty one, keeps a null thumbUrl.
                if (images != null && images.length() > 0) {
                    item.thumbUrl = images.getJSONObject(0).getString("thumb_url");
                }
                ids.add(category.getInt("id"));
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing both lists on any failure keeps them the same length, so a partly read file
            // never leaves items without matching ids.
            items.clear();
            ids.clear();
        }
    }

    /**
     * Fills the action view with the no-data animation and the coming-soon texts, hides its button
     * and shows the overlay.
     */
    public final void showEmptyState() {
        ((LottieAnimationView) ((FragmentBinding) binding.actionView).animationView).setAnimation("nodata.json");
        ((LottieAnimationView) ((FragmentBinding) binding.actionView).animationView).playAnimation();
        ((MaterialTextView) ((FragmentBinding) binding.actionView).topView).setText(getString(R.string.coming_soon));
        ((MaterialTextView) ((FragmentBinding) binding.actionView).bodyView).setText(getString(R.string.coming_soon_message));
        ((MaterialButton) ((FragmentBinding) binding.actionView).actionView).setVisibility(View.GONE);
        ((View) ((FragmentBinding) binding.actionView).overlayView).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCountrySelected(int type, int position) {
        Intent intent = new Intent(requireActivity(), CategoryActivity.class);
        // position indexes ids and items alike, which the parallel lists allow.
        intent.putExtra("catId", ids.get(position));
        intent.putExtra("catName", items.get(position).categoryName);
        startActivity(intent);
        AppState.applyTransition(requireActivity());
    }
}
