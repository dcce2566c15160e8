/*
 * Shows a two-column grid of wallpapers built from a JSON file in the app's files directory:
 * either every wallpaper (mode 0) or the images of the one category whose id matches categoryId
 * (mode 1). onCreateView checks the network and calls readCachedData, which puts the file text in
 * AppState.cachedJson and calls setupList. setupList builds the adapter and passes that text to
 * parseResponse, which fills the shared wallpapers list, saves it through AppPrefs and falls back
 * to loadFromCache when the data has nothing to show. updateList and the three show methods switch
 * between the grid and a status panel with a Lottie animation. Most methods branch on variant; the
 * branches differ only in variant 0 shuffling and using the "random" and plain category cache
 * keys, and in the codes passed to the listener, runnable and interstitial callback.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixrolia.waterfallwallpaper.R;
import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment passes itself to WallpaperAdapter and implements OnCountrySelectedListener, whose
 * onCountrySelected opens the preview for a position in wallpapers.
 */
public final class WallpaperFragment extends BaseFragment implements OnCountrySelectedListener {
    
    /**
     * Root of the inflated layout. topView is the SwipeRefreshLayout, bodyView the RecyclerView
     * grid, overlayView a ProgressBinding holding the progress layout, and actionView a nested
     * FragmentBinding for the status panel (animation, title, message, button and its own
     * overlay). It stays null until onCreateView runs, and every other method dereferences it.
     */
    public FragmentBinding binding;
    /**
     * Set only in setupList. updateList checks it for null, but parseResponse calls setItems on it
     * without a check, so parseResponse must run after setupList.
     */
    public WallpaperAdapter adapter;
    /**
     * Raw list of Wallpaper items. setupList replaces it with a new object. parseResponse and
     * updateList change it in place. onCountrySelected publishes this same object as
     * AppState.previewWallpapers.
     */
    public ArrayList wallpapers;
    /**
     * In mode 1, compared with the integer "id" of each entry in the "categories" array. Mode 0
     * never reads it.
     */
    public final int categoryId;
    /**
     * Starts as the constructor value. In mode 1, parseResponse overwrites it with the "name" of
     * every category it visits, so it affects later cache keys. For example, with categories named
     * A then B and no id match, it ends as "B".
     */
    public String categoryName;
    // 0 loads all wallpapers, 1 loads the images of one category
    public final int mode;
    /**
     * Created in onCreateView. saveList and loadList are called statically through AppPrefs, so
     * this instance only serves the null checks before those calls.
     */
    public AppPrefs prefs;
    // 0 shuffles the list, any other value keeps its order and uses the "recent" cache keys
    public final int variant;

    /**
     * Only stores the configuration. binding, prefs, wallpapers and adapter stay null until
     * onCreateView and setupList run.
     */
    public WallpaperFragment(int categoryId, String categoryName, int mode, int variant) {
        super();
        this.variant = variant;
        this.categoryId = categoryId;
        this.mode = mode;
        this.categoryName = categoryName;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Order matters: inflate, create prefs, then read data or show the offline panel, and only
        // then attach the button and refresh listeners. The status methods need binding before any
        // listener exists.
        switch (variant) {
            case 0:

                // The binding must exist before AppPrefs and readCachedData, because the status
                // panels and list setup write into its views.
                this.binding = FragmentBinding.inflate(inflater, container);
                this.prefs = new AppPrefs(this.requireHostActivity());
                new AdsInitializer(this.requireHostActivity(), 1);
                // The data is read from local storage, yet offline the fragment shows no-internet
                // and never reads the file. binding and prefs must be set before this,
                // because parsing and cache access use both.
                if (AppState.isNetworkAvailable(this.getHostContext())) {
                    this.readCachedData();
                } else {
                    this.showNoInternet();
                }

                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setOnClickListener(new ClickListener(10, this));
                ((SwipeRefreshLayout) this.binding.topView).setOnRefreshListener(new ActionCallback(24, this));
                // readCachedData works synchronously here, so by the time the root is returned,
                // the progress overlay, grid or status panel has already been set.
                return this.binding.getRoot();

            // Same sequence as variant 0, except the retry button gets ClickListener code 11
            // instead of 10. The refresh listener uses code 24 in both.
            default:
                this.binding = FragmentBinding.inflate(inflater, container);
                this.prefs = new AppPrefs(this.requireHostActivity());
                new AdsInitializer(this.requireHostActivity(), 1);
                if (AppState.isNetworkAvailable(this.getHostContext())) {
                    this.readCachedData();
                } else {
                    this.showNoInternet();
                }

                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setOnClickListener(new ClickListener(11, this));
                ((SwipeRefreshLayout) this.binding.topView).setOnRefreshListener(new ActionCallback(24, this));
                return this.binding.getRoot();
        }
    }

    /**
     * Status shown when a fallback load finds no saved list (type 1). It hides the progress
     * overlay, plays nodata.json, hides the action button and shows the panel overlay. The button
     * text is still set while hidden. The later no-internet and server-down panels set its text
     * but never make it visible again.
     */
    public final void showComingSoon() {
        switch (variant) {
            case 0:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).setAnimation("nodata.json");
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).playAnimation();
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).topView).setText(this.requireHostContext().getString(R.string.coming_soon));
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).bodyView).setText(this.requireHostContext().getString(R.string.coming_soon_message));
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setVisibility(View.GONE);
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setText(this.requireHostContext().getString(R.string.coming_soon_btn_title));
                ((RelativeLayout) ((FragmentBinding) this.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                break;
            default:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).setAnimation("nodata.json");
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).playAnimation();
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).topView).setText(this.requireHostContext().getString(R.string.coming_soon));
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).bodyView).setText(this.requireHostContext().getString(R.string.coming_soon_message));
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setVisibility(View.GONE);
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setText(this.requireHostContext().getString(R.string.coming_soon_btn_title));
                ((RelativeLayout) ((FragmentBinding) this.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Requires binding and prefs from onCreateView. Each call starts over: progress shown, refresh
     * spinner stopped, a new empty list and a new adapter, then parsing of AppState.cachedJson. A
     * refresh that reaches here rebuilds everything instead of appending.
     */
    public final void setupList() {
        switch (variant) {
            case 0:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.VISIBLE);
                ((SwipeRefreshLayout) this.binding.topView).setRefreshing(false);
                // A fresh list on every call. AppState.previewWallpapers, if set from an earlier
                // list, keeps pointing at the old object.
                this.wallpapers = new ArrayList();
                ((RecyclerView) this.binding.bodyView).setLayoutManager(new GridLayoutManager(this.requireHostActivity(), 2));
                FragmentActivity activity = this.requireHostActivity();
                WallpaperAdapter wallpaperAdapter = this.adapter =
                        new WallpaperAdapter(activity, this.wallpapers, this, 1);
                // The ScaleIn wrapper animates each bound item for 600 ms. setFirstOnly(false)
                // makes it animate again whenever a cell is rebound while scrolling, not only on
                // first appearance.
                AnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(wallpaperAdapter);
                animatedAdapter.setDuration(600);
                animatedAdapter.setFirstOnly(false);
                ((RecyclerView) this.binding.bodyView).setAdapter(animatedAdapter);

                // parseResponse catches its own exceptions. This catch therefore only sees
                // failures from the loadFromCache(2) path or from parseResponse's error handling.
                // It retries the saved list with type 1, so an empty cache then shows coming-soon
                // rather than server-down.
                try {
                    if (AppState.cachedJson != null && !AppState.cachedJson.isEmpty()) {
                        this.parseResponse(AppState.cachedJson);
                    } else {
                        // No text to parse: use the list last saved for this mode. If none was
                        // saved, type 2 leads updateList to showServerDown.
                        this.loadFromCache(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.loadFromCache(1);
                }
                break;
            // Same as variant 0. The variant only matters later, inside parseResponse and
            // loadFromCache.
            default:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.VISIBLE);
                ((SwipeRefreshLayout) this.binding.topView).setRefreshing(false);
                this.wallpapers = new ArrayList();
                ((RecyclerView) this.binding.bodyView).setLayoutManager(new GridLayoutManager(this.requireHostActivity(), 2));
                FragmentActivity hostActivity = this.requireHostActivity();
                WallpaperAdapter listAdapter = this.adapter =
                        new WallpaperAdapter(hostActivity, this.wallpapers, this, 1);
                AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(listAdapter);
                animationAdapter.setDuration(600);
                animationAdapter.setFirstOnly(false);
                ((RecyclerView) this.binding.bodyView).setAdapter(animationAdapter);

                try {
                    if (AppState.cachedJson != null && !AppState.cachedJson.isEmpty()) {
                        this.parseResponse(AppState.cachedJson);
                    } else {
                        this.loadFromCache(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.loadFromCache(1);
                }
                break;
        }
    }

    /**
     * Offline panel. It plays nointernet.json and sets the texts. The button keeps the retry
     * ClickListener attached in onCreateView, and its visibility is left as it is.
     */
    public final void showNoInternet() {
        switch (variant) {
            case 0:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).setAnimation("nointernet.json");
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).playAnimation();
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).topView).setText(this.requireHostContext().getString(R.string.no_internet));
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).bodyView).setText(this.requireHostContext().getString(R.string.no_internet_message));
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setText(this.requireHostContext().getString(R.string.no_internet_btn_title));
                ((RelativeLayout) ((FragmentBinding) this.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                break;
            default:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).setAnimation("nointernet.json");
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).playAnimation();
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).topView).setText(this.requireHostContext().getString(R.string.no_internet));
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).bodyView).setText(this.requireHostContext().getString(R.string.no_internet_message));
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setText(this.requireHostContext().getString(R.string.no_internet_btn_title));
                ((RelativeLayout) ((FragmentBinding) this.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds items into a local staging list and copies them into wallpapers only after a whole
     * array has parsed. If "url" or "thumb_url" is missing halfway, the exception discards the
     * partial items and shows server-down instead. Every successful path ends with setItems and a
     * DispatchRunnable posted 100 ms later on the current thread's looper.
     */
    public final void parseResponse(String response) {
        switch (variant) {
            case 0:
                try {
                    ArrayList list = new ArrayList();
                    // A null or empty response skips all parsing and leaves the UI untouched.
                    // setupList never passes one, because it checks cachedJson first.
                    if (response != null && !response.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray;
                        int i;
                        int j;
                        JSONObject wallpaperObj;
                        String wallpaperUrl;
                        String thumbImageUrl;
                        Wallpaper wallpaper;
                        switch (this.mode) {
                            case 0:
                                // Without "getallwall", the saved list is loaded with type 2.
                                // Execution still reaches setItems below, so the adapter gets the
                                // list that loadFromCache just filled.
                                if (!jsonObject.has("getallwall")) {
                                    this.loadFromCache(2);
                                    break;
                                }

                                jsonArray = jsonObject.getJSONArray("getallwall");
                                // An empty array also falls back to the saved list rather than
                                // showing an empty grid.
                                if (jsonArray.length() > 0) {
                                    i = 0;

                                    while(true) {
                                        if (i >= jsonArray.length()) {
                                            this.wallpapers.addAll(list);
                                            // The shuffle runs before saving, so the cache keeps
                                            // this shuffled order. A later loadFromCache restores
                                            // the same order rather than a new shuffle.
                                            Collections.shuffle(this.wallpapers);
                                            // null check on the list store before its static call
                                            this.prefs.getClass();
                                            // The key is "AppData_getallwall_random". It is shared
                                            // by every variant 0 fragment in mode 0.
                                            AppPrefs.saveList("AppData" + "_" + "getallwall_random", this.wallpapers);
                                            break;
                                        }

                                        wallpaperObj = jsonArray.getJSONObject(i);
                                        wallpaperUrl = wallpaperObj.getString("url");
                                        wallpaper = new Wallpaper();
                                        wallpaper.imageUrl = wallpaperUrl;
                                        wallpaper.downloadUrl = wallpaperUrl;
                                        // Mode 0 items all get the literal "catName" as their
                                        // category, not a name from the data.
                                        wallpaper.categoryName = "catName";
                                        wallpaper.thumbUrl = wallpaperObj.getString("thumb_url");
                                        wallpaper.previewUrl = wallpaperUrl;
                                        list.add(wallpaper);
                                        ++i;
                                    }
                                } else {
                                    this.loadFromCache(2);
                                }
                                break;
                            case 1:
                                // getJSONArray throws when "categories" is absent. The outer catch
                                // then shows server-down without trying the cache.
                                jsonArray = jsonObject.getJSONArray("categories");
                                if (jsonArray.length() > 0) {
                                    i = 0;

                                    categoryLoop:
                                    while(true) {
                                        if (i >= jsonArray.length()) {
                                            break;
                                        }

                                        // j first holds the category id. It is reused below as the
                                        // image index once the id matches.
                                        j = jsonArray.getJSONObject(i).getInt("id");
                                        this.categoryName = jsonArray.getJSONObject(i).getString("name");
                                        if (this.categoryId == j) {
                                            // This break leaves the category loop. A matched
                                            // category with missing or null "images" adds nothing,
                                            // saves nothing and does not fall back to the cache,
                                            // so the adapter gets an empty list.
                                            if (!jsonArray.getJSONObject(i).has("images") || jsonArray.getJSONObject(i).isNull("images")) {
                                                break;
                                            }

                                            JSONArray imagesArray = jsonArray.getJSONObject(i).getJSONArray("images");
                                            j = 0;

                                            while(true) {
                                                if (j >= imagesArray.length()) {
                                                    this.wallpapers.addAll(list);
                                                    Collections.shuffle(this.wallpapers);
                                                    this.prefs.getClass();
                                                    // Keyed by the matched category's name: for a
                                                    // category named "Nature" the key is
                                                    // "AppData_Nature". Both saving and loadFromCache
                                                    // read categoryName at call time.
                                                    AppPrefs.saveList("AppData" + "_" + this.categoryName, this.wallpapers);
                                                    // Stops at the first category whose id matches.
                                                    // Later categories, even with the same id, are never
                                                    // visited, and categoryName keeps the matched name.
                                                    break categoryLoop;
                                                }

                                                wallpaperObj = imagesArray.getJSONObject(j);
                                                wallpaperUrl = wallpaperObj.getString("url");
                                                thumbImageUrl = wallpaperObj.getString("thumb_url");
                                                wallpaper = new Wallpaper();
                                                wallpaper.imageUrl = wallpaperUrl;
                                                wallpaper.downloadUrl = wallpaperUrl;
                                                wallpaper.categoryName = this.categoryName;
                                                wallpaper.thumbUrl = thumbImageUrl;
                                                wallpaper.previewUrl = wallpaperUrl;
                                                list.add(wallpaper);
                                                ++j;
                                            }
                                        }

                                        ++i;
                                    }
                                } else {
                                    // An empty "categories" array falls back to the saved list. A
                                    // non-empty array with no id match ends the loop with nothing
                                    // added and no fallback.
                                    this.loadFromCache(2);
                                }
                        }

                        // Runs after every mode branch, including after a loadFromCache call, so
                        // it re-sends whatever wallpapers now holds. For a mode other than 0 or 1,
                        // it sends an empty list.
                        this.adapter.setItems(this.wallpapers);
                        (new Handler()).postDelayed(new DispatchRunnable(4, this), 100L);
                        return;
                    }
                } catch (Exception e) {
                    ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                    // The progress overlay is hidden first, so the server-down panel is not drawn
                    // behind the spinner. The list keeps whatever it held before the exception.
                    this.showServerDown();
                    e.printStackTrace();
                    return;
                }
                break;
            // Same parsing as variant 0, except nothing is shuffled, the keys use "recent", and
            // the posted runnable gets code 5 instead of 4.
            default:
                try {
                    ArrayList list = new ArrayList();
                    if (response != null && !response.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray;
                        int i;
                        int j;
                        JSONObject wallpaperObj;
                        String wallpaperUrl;
                        String thumbImageUrl;
                        Wallpaper wallpaper;
                        switch (this.mode) {
                            case 0:
                                if (!jsonObject.has("getallwall")) {
                                    this.loadFromCache(2);
                                    break;
                                }

                                jsonArray = jsonObject.getJSONArray("getallwall");
                                if (jsonArray.length() > 0) {
                                    i = 0;

                                    while(true) {
                                        if (i >= jsonArray.length()) {
                                            this.wallpapers.addAll(list);
                                            this.prefs.getClass();
                                            // The key is "AppData_getallwall_recent". File order
                                            // is kept, so the cache matches the file's order.
                                            AppPrefs.saveList("AppData" + "_" + "getallwall_recent", this.wallpapers);
                                            break;
                                        }

                                        wallpaperObj = jsonArray.getJSONObject(i);
                                        wallpaperUrl = wallpaperObj.getString("url");
                                        wallpaper = new Wallpaper();
                                        wallpaper.imageUrl = wallpaperUrl;
                                        wallpaper.downloadUrl = wallpaperUrl;
                                        wallpaper.categoryName = "catName";
                                        wallpaper.thumbUrl = wallpaperObj.getString("thumb_url");
                                        wallpaper.previewUrl = wallpaperUrl;
                                        list.add(wallpaper);
                                        ++i;
                                    }
                                } else {
                                    this.loadFromCache(2);
                                }
                                break;
                            case 1:
                                jsonArray = jsonObject.getJSONArray("categories");
                                if (jsonArray.length() > 0) {
                                    i = 0;

                                    categoryLoop:
                                    while(true) {
                                        if (i >= jsonArray.length()) {
                                            break;
                                        }

                                        j = jsonArray.getJSONObject(i).getInt("id");
                                        this.categoryName = jsonArray.getJSONObject(i).getString("name");
                                        if (this.categoryId == j) {
                                            if (!jsonArray.getJSONObject(i).has("images") || jsonArray.getJSONObject(i).isNull("images")) {
                                                break;
                                            }

                                            JSONArray imagesArray = jsonArray.getJSONObject(i).getJSONArray("images");
                                            j = 0;

                                            while(true) {
                                                if (j >= imagesArray.length()) {
                                                    this.wallpapers.addAll(list);
                                                    this.prefs.getClass();
                                                    // This key has a double underscore and no separator
                                                    // before the name: "Nature" gives
                                                    // "AppData__recentNature", while variant 0 gives
                                                    // "AppData_Nature". loadFromCache must build exactly
                                                    // the same string.
                                                    AppPrefs.saveList("AppData" + "__recent" + this.categoryName, this.wallpapers);
                                                    break categoryLoop;
                                                }

                                                wallpaperObj = imagesArray.getJSONObject(j);
                                                wallpaperUrl = wallpaperObj.getString("url");
                                                thumbImageUrl = wallpaperObj.getString("thumb_url");
                                                wallpaper = new Wallpaper();
                                                wallpaper.imageUrl = wallpaperUrl;
                                                wallpaper.downloadUrl = wallpaperUrl;
                                                wallpaper.categoryName = this.categoryName;
                                                wallpaper.thumbUrl = thumbImageUrl;
                                                wallpaper.previewUrl = wallpaperUrl;
                                                list.add(wallpaper);
                                                ++j;
                                            }
                                        }

                                        ++i;
                                    }
                                } else {
                                    this.loadFromCache(2);
                                }
                        }

                        this.adapter.setItems(this.wallpapers);
                        (new Handler()).postDelayed(new DispatchRunnable(5, this), 100L);
                        return;
                    }
                } catch (Exception e) {
                    ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                    this.showServerDown();
                    e.printStackTrace();
                    return;
                }
                break;
        }
    }

    /**
     * Reads the whole data file into AppState.cachedJson and builds the list from it. The name
     * comes from AdManager.extraValueG, defaulting to AppConfig.dataFileName plus ".json".
     */
    public final void readCachedData() {
        // Both branches are identical. Variant has no effect on reading the file.
        switch (variant) {
            case 0:
                try {
                    if (AdManager.extraValueG == null || AdManager.extraValueG.isEmpty()) {
                        // The default is written back into the static field, so every later call,
                        // from any fragment, uses the same name unless other code sets it.
                        AdManager.extraValueG = AppConfig.dataFileName + ".json";
                    }

                    // The file sits in the app's private files directory. Only its existence is
                    // checked, so an empty file produces empty text, and setupList then falls back
                    // to the cache with type 2.
                    File file = new File(this.requireHostActivity().getFilesDir(), AdManager.extraValueG);
                    if (file.exists()) {
                        FileInputStream stream = new FileInputStream(file);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                        StringBuilder builder = new StringBuilder();

                        String line;
                        while (true) {
                            // readLine drops line terminators, so the lines are joined without
                            // newlines. JSON is unaffected, because raw newlines can only appear
                            // as whitespace between tokens.
                            line = reader.readLine();
                            if (line == null) {
                                break;
                            }

                            builder.append(line);
                        }

                        reader.close();
                        stream.close();
                        // setupList parses AppState.cachedJson, not the file, so the text must be
                        // stored before the call.
                        AppState.cachedJson = builder.toString();
                        this.setupList();
                    } else {
                        // With no file, setupList never runs, so adapter and wallpapers stay null
                        // and the grid is never set up for this view.
                        this.showServerDown();
                    }
                } catch (IOException e) {
                    // A read failure also skips setupList. Whatever AppState.cachedJson held
                    // before is left unchanged.
                    this.showServerDown();
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    if (AdManager.extraValueG == null || AdManager.extraValueG.isEmpty()) {
                        AdManager.extraValueG = AppConfig.dataFileName + ".json";
                    }

                    File file = new File(this.requireHostActivity().getFilesDir(), AdManager.extraValueG);
                    if (file.exists()) {
                        FileInputStream stream = new FileInputStream(file);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                        StringBuilder builder = new StringBuilder();

                        String line;
                        while (true) {
                            line = reader.readLine();
                            if (line == null) {
                                break;
                            }

                            builder.append(line);
                        }

                        reader.close();
                        stream.close();
                        AppState.cachedJson = builder.toString();
                        this.setupList();
                    } else {
                        this.showServerDown();
                    }
                } catch (IOException e) {
                    this.showServerDown();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Status for missing data, read or parse failures, and an empty cache with type 2. It plays
     * serverdown.json and shows the panel overlay. Like the offline panel, it leaves the button's
     * visibility as it is.
     */
    public final void showServerDown() {
        switch (variant) {
            case 0:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).setAnimation("serverdown.json");
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).playAnimation();
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).topView).setText(this.requireHostContext().getString(R.string.server_down));
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).bodyView).setText(this.requireHostContext().getString(R.string.server_down_message));
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setText(this.requireHostContext().getString(R.string.server_down_btn_title));
                ((RelativeLayout) ((FragmentBinding) this.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                break;
            default:
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).setAnimation("serverdown.json");
                ((LottieAnimationView) ((FragmentBinding) this.binding.actionView).animationView).playAnimation();
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).topView).setText(this.requireHostContext().getString(R.string.server_down));
                ((MaterialTextView) ((FragmentBinding) this.binding.actionView).bodyView).setText(this.requireHostContext().getString(R.string.server_down_message));
                ((MaterialButton) ((FragmentBinding) this.binding.actionView).actionView).setText(this.requireHostContext().getString(R.string.server_down_btn_title));
                ((RelativeLayout) ((FragmentBinding) this.binding.actionView).overlayView).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Restores the list saved by parseResponse under the key for this variant and mode. type only
     * picks which panel updateList shows if that list is empty: 1 for coming-soon, 2 for
     * server-down. For a mode other than 0 or 1, nothing is loaded and updateList is not called.
     */
    public final void loadFromCache(int type) {
        switch (variant) {
            case 0:
                switch (this.mode) {
                    case 0:
                        this.prefs.getClass();
                        this.updateList(type, AppPrefs.loadList("AppData" + "_" + "getallwall_random"));
                        break;
                    case 1:
                        this.prefs.getClass();
                        // Uses categoryName as it is now. parseResponse may already have replaced
                        // it with the last category name it visited.
                        this.updateList(type, AppPrefs.loadList("AppData" + "_" + this.categoryName));
                }
                break;
            default:
                switch (this.mode) {
                    case 0:
                        this.prefs.getClass();
                        this.updateList(type, AppPrefs.loadList("AppData" + "_" + "getallwall_recent"));
                        break;
                    case 1:
                        this.prefs.getClass();
                        // Must mirror the save key in parseResponse, for example
                        // "AppData__recentNature". A different spelling would always find an empty
                        // list and show a status panel.
                        this.updateList(type, AppPrefs.loadList("AppData" + "__recent" + this.categoryName));
                }
                break;
        }
    }

    /**
     * Requires wallpapers to be non-null, so it can only run after setupList. newList is copied
     * into the existing list object, not stored by reference.
     */
    public final void updateList(int type, List newList) {
        switch (variant) {
            case 0:
                // The list is cleared and refilled in place. Anything holding this list object,
                // such as the adapter or AppState.previewWallpapers, sees the new contents.
                this.wallpapers.clear();
                this.wallpapers.addAll(newList);
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                // The grid is shown only when there is both an adapter and at least one item.
                // Otherwise the panel depends on type. Any type other than 1 or 2 just hides the
                // progress overlay and shows nothing else.
                if (this.adapter != null && this.wallpapers.size() != 0) {
                    this.adapter.setItems(this.wallpapers);
                    ((RecyclerView) this.binding.bodyView).setVisibility(View.VISIBLE);
                } else if (type == 1) {
                    this.showComingSoon();
                } else if (type == 2) {
                    this.showServerDown();
                }
                break;
            default:
                this.wallpapers.clear();
                this.wallpapers.addAll(newList);
                ((RelativeLayout) ((ProgressBinding) this.binding.overlayView).progressLayout).setVisibility(View.GONE);
                if (this.adapter != null && this.wallpapers.size() != 0) {
                    this.adapter.setItems(this.wallpapers);
                    ((RecyclerView) this.binding.bodyView).setVisibility(View.VISIBLE);
                } else if (type == 1) {
                    this.showComingSoon();
                } else if (type == 2) {
                    this.showServerDown();
                }
                break;
        }
    }

    /**
     * Runs when an item is chosen. position is passed on unchanged as the index into the list
     * published below.
     */
    @Override
    public final void onCountrySelected(int type, int position) {
        switch (variant) {
            case 0:
                // Checked on every tap. Offline, nothing is published or counted; only a message
                // is shown.
                if (AppState.isNetworkAvailable(this.requireHostActivity())) {
                    // PreviewActivity reads items through AppState. Because this is the same
                    // object that later refreshes clear and refill, the preview sees those changes
                    // too.
                    AppState.previewWallpapers = this.wallpapers;
                    // Shared counter across all fragments. The interstitial branch runs only on
                    // the tap that makes it exactly 3. Taps 4, 5 and beyond open the preview
                    // directly unless the counter is reset somewhere else.
                    ++AppState.clickCount;
                    // on the third open an interstitial is shown before the preview
                    if (AppState.clickCount == 3) {
                        // In this branch no preview is started here. InterstitialCallback receives
                        // this fragment, the position and code 23, and variant 1 passes 24.
                        AdManager.getInstance(this.requireHostActivity()).showInterstitial(
                                this.requireHostActivity(), true, new InterstitialCallback(this, position, 23));
                    } else {
                        Intent intent = new Intent(this.requireHostActivity(), PreviewActivity.class);
                        // "p" carries the tapped index. "type" is 0 for both variants.
                        intent.putExtra("p", position);
                        intent.putExtra("type", 0);
                        this.startActivity(intent);
                        // Called after startActivity so it affects the transition into the
                        // preview.
                        AppState.applyTransition(this.requireHostActivity());
                    }
                } else {
                    // The message reuses the no-internet text. The grid stays as it is, and the
                    // status panel is not shown.
                    AppState.showMessage(this.requireHostActivity(), this.requireHostContext().getString(R.string.no_internet_message), false);
                }
                break;
            default:
                // Same as variant 0, except the interstitial callback gets code 24.
                if (AppState.isNetworkAvailable(this.requireHostActivity())) {
                    AppState.previewWallpapers = this.wallpapers;
                    ++AppState.clickCount;
                    if (AppState.clickCount == 3) {
                        AdManager.getInstance(this.requireHostActivity()).showInterstitial(
                                this.requireHostActivity(), true, new InterstitialCallback(this, position, 24));
                    } else {
                        Intent intent = new Intent(this.requireHostActivity(), PreviewActivity.class);
                        intent.putExtra("p", position);
                        intent.putExtra("type", 0);
                        this.startActivity(intent);
                        AppState.applyTransition(this.requireHostActivity());
                    }
                } else {
                    AppState.showMessage(this.requireHostActivity(), this.requireHostContext().getString(R.string.no_internet_message), false);
                }
                break;
        }


    }

    /**
     * Every variant, case 1 or any other, reaches super.onCreate, which the fragment lifecycle
     * requires before the view is created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        switch (variant) {
            case 1:
            default:
                super.onCreate(bundle);
        }

    }

}
