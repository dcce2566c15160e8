/*
 * Country picker screen. onCreate validates the layout's views in order, builds a CountryBinding,
 * shows a native ad, and sets up the toolbar with the back card hidden and a done icon shown. It
 * then builds one CountryItem per entry of the parallel flagIds and countryNames arrays. These are
 * shown in a vertical RecyclerView through a CountryAdapter that gets this activity as its
 * OnCountrySelectedListener. Selection reports land in onCountrySelected, which stores the new
 * position in AppState, and the done icon gets a CountryClickListener with code 1.
 */
package com.ixrolia.waterfallwallpaper.activity;

import androidx.viewbinding.ViewBindings;
import app.ads.CountryItem;
import app.ads.CountryClickListener;
import app.ads.CountryAdapter;
import app.ads.BaseActivity;
import app.ads.AdManager;
import app.ads.WindowHelper;
import app.ads.CountryBinding;
import app.ads.AppPrefs;
import app.ads.ToolbarBinding;
import app.ads.OnCountrySelectedListener;
import app.ads.AppState;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.ixrolia.waterfallwallpaper.R;

import java.util.ArrayList;

/**
 * This screen lists the flag and name pairs below and records the picked entry's index in
 * AppState.selectedIndex.
 */
public class CountryActivity extends BaseActivity implements OnCountrySelectedListener
{
    public CountryBinding binding;
    /**
     * Raw list holding CountryItem objects, so reads such as get(0) need a cast. It is filled in
     * onCreate in the same order as flagIds.
     */
    public ArrayList countries;
    /**
     * Created in onCreate and handed to the adapter.
     */
    public AppPrefs prefs;

    /**
     * Parallel to countryNames, so index i in both arrays describes the same entry. The loop in
     * onCreate runs over flagIds.length, so countryNames must be at least as long. Both hold 16
     * entries.
     */
    public final int[] flagIds = {
            R.drawable.ic_english, R.drawable.ic_hindi, R.drawable.ic_spanish,
            R.drawable.ic_french, R.drawable.ic_german, R.drawable.ic_chinese_s,
            R.drawable.ic_japanese, R.drawable.ic_korean, R.drawable.ic_russian,
            R.drawable.ic_portuguese, R.drawable.ic_italian, R.drawable.ic_dutch,
            R.drawable.ic_arabic, R.drawable.ic_thai, R.drawable.ic_turkish, R.drawable.ic_vietnamese
    };

    /**
     * Display names matched to flagIds by index. For example, index 2 pairs R.drawable.ic_spanish
     * with Spain.
     */
    public final String[] countryNames = {
            "United States",
            "India",
            "Spain",
            "France",
            "Germany",
            "China",
            "Japan",
            "South Korea",
            "Russia",
            "Portugal",
            "Italy",
            "Netherlands",
            "Saudi Arabia",
            "Thailand",
            "Turkey",
            "Vietnam"
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_country, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.fl_admob_adplaceholder;
        // missingId is set before each lookup, so the exception names the first view not found.
        // For example, a layout without recyclerView ends with R.id.recyclerView.
        FrameLayout adPlaceholder = ViewBindings.findChildViewById(view, R.id.fl_admob_adplaceholder);
        if (adPlaceholder != null) {
            missingId = R.id.fl_ads;
            FrameLayout adsContainer = ViewBindings.findChildViewById(view, R.id.fl_ads);
            if (adsContainer != null) {
                missingId = R.id.fl_fb_adplaceholder;
                NativeAdLayout fbAdPlaceholder = ViewBindings.findChildViewById(view, R.id.fl_fb_adplaceholder);
                if (fbAdPlaceholder != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbarView != null) {
                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            // The layout's root must be a RelativeLayout for this cast to succeed.
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new CountryBinding(root, adPlaceholder, adsContainer, fbAdPlaceholder,
                                    recyclerView, toolbar, 0);
                            setContentView(root);

                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                WindowHelper.setStatusBarLight(this, getWindow(), false);
                            }

                            // The native ad uses the three containers found above with type 2,
                            // whereas HelpActivity passes 1.
                            AdManager.getInstance(this).showNativeAd(binding.adsContainer, binding.adPlaceholder, binding.fbAdPlaceholder, 2);
                            ((TextView) binding.toolbar.title).setText(getString(R.string.select_country));
                            ((CardView) binding.toolbar.backCard).setVisibility(View.GONE);
                            ((CardView) binding.toolbar.doneCard).setVisibility(View.VISIBLE);
                            ((ImageView) binding.toolbar.doneIcon).setImageResource(R.drawable.ic_toolbar_done);
                            ((CardView) binding.toolbar.backCard).setOnClickListener(new CountryClickListener(this, 0));

                            prefs = new AppPrefs(this);
                            countries = new ArrayList<>();
                            // One CountryItem is created per flag, and item 0 starts selected.
                            // That only marks the list: AppState.selectedIndex changes only in
                            // onCountrySelected.
                            for(int i = 0; i < flagIds.length; i++)
                            {
                                countries.add(new CountryItem(flagIds[i], countryNames[i]));
                            }
                            ((CountryItem)countries.get(0)).selected = true;

                            // Vertical and not reversed, so the list shows entries in array order,
                            // with United States first.
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

                            // This activity is passed both as context and as the
                            // OnCountrySelectedListener, with the app's preferences.
                            CountryAdapter adapter = new CountryAdapter(this, countries, prefs, this, 0);
                            binding.recyclerView.setAdapter(adapter);

                            ((ImageView) binding.toolbar.doneIcon).setOnClickListener(new CountryClickListener(this, 1));
                            // Reached only when all lookups succeeded, so the throw below is
                            // skipped.
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Only the new position is kept, and oldPosition is ignored. The position indexes countries
     * and so also flagIds and countryNames, so 3 means France.
     */
    @Override
    public final void onCountrySelected(int oldPosition, int position) {
        AppState.selectedIndex = position;
    }

    @Override
    public final void onResume()
    {
        // Adds nothing to BaseActivity's onResume.
        super.onResume();
    }
}
