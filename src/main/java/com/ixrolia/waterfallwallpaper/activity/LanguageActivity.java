/*
 * Shows a language picker. onCreate inflates the layout, looks up the required child views in a
 * fixed order and builds a CountryBinding, or throws naming the first view that is missing. It
 * then shows a native ad, sets up the toolbar and builds one CountryItem per language from four
 * parallel arrays. It picks the starting position from saved preferences and hands the list to a
 * CountryAdapter. The adapter reports taps back through onCountrySelected, which only records the
 * new position. The done icon and back card clicks go to ClickActionListener with codes 1 and 0,
 * and onBackPressed branches on AppState.languageFromSettings.
 */
package com.ixrolia.waterfallwallpaper.activity;

import app.ads.CountryItem;
import common.ClickActionListener;
import app.ads.CountryAdapter;
import app.ads.BaseActivity;
import androidx.viewbinding.ViewBindings;
import app.ads.AdManager;
import app.ads.ActionCallback;
import app.ads.WindowHelper;
import app.ads.CountryBinding;
import app.ads.AppPrefs;
import app.ads.ToolbarBinding;
import app.ads.OnCountrySelectedListener;
import app.ads.AppState;

import android.os.Build;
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

public class LanguageActivity extends BaseActivity implements OnCountrySelectedListener {

    public CountryBinding binding;
    public ArrayList languages;
    public AppPrefs prefs;

    /**
     * The four arrays are parallel: index i in each describes the same language, for example index
     * 5 gives "Chinese(Simplified)", "简体中文" and code "zh". The loop in onCreate runs over
     * flagIcons.length and indexes the other three arrays, so all four must keep the same order
     * and at least that length, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public final int[] flagIcons = {
        R.drawable.ic_english, R.drawable.ic_hindi, R.drawable.ic_spanish, R.drawable.ic_french, 
        R.drawable.ic_german, R.drawable.ic_chinese_s, R.drawable.ic_japanese, R.drawable.ic_korean, 
        R.drawable.ic_russian, R.drawable.ic_portuguese, R.drawable.ic_italian, R.drawable.ic_dutch, 
        R.drawable.ic_arabic, R.drawable.ic_thai, R.drawable.ic_turkish, R.drawable.ic_vietnamese
    };
    public final String[] languageNames = {
            "English(US)", "Hindi", "Spanish", "French", "German", "Chinese(Simplified)",
            "Japanese", "Korean", "Russian", "Portuguese", "Italian", "Dutch", "Arabic",
            "Thai", "Turkish", "Vietnamese"
    };
    public final String[] nativeNames = {
            "English", "हिंदी", "Español", "Français", "Deutsch", "简体中文", "日本語",
            "한국어", "Русский", "Português", "Italiano", "Nederlands", "عربي", "ไทย",
            "Türkçe", "Tiếng Việt"
    };
    /**
     * Unlike the other arrays this one is static, so it can be read without an instance of the
     * activity.
     */
    public static final String[] languageCodes = {
            "en", "hi", "es", "fr", "de", "zh", "ja", "ko", "ru", "pt", "it", "nl", "ar",
            "th", "tr", "vi"
    };

    /**
     * Index into the parallel arrays; it is overwritten in onCreate from preferences and again on
     * each adapter callback.
     */
    public int selectedPosition = 0;

    @Override
    public final void onCountrySelected(int oldPosition, int position) {
        this.selectedPosition = position;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Look up the required child views; the first missing one is reported
        int missingId = R.id.fl_admob_adplaceholder;
        FrameLayout adMobPlaceholder = ViewBindings.findChildViewById(root, missingId);
        // missingId is reassigned just before each lookup, so when a lookup returns null the
        // nesting stops with missingId still holding that view's ID; binding is assigned only when
        // all five views are found.
        if (adMobPlaceholder != null) {
            missingId = R.id.fl_ads;
            FrameLayout adsFrame = ViewBindings.findChildViewById(root, missingId);
            if (adsFrame != null) {
                missingId = R.id.fl_fb_adplaceholder;
                NativeAdLayout fbPlaceholder = ViewBindings.findChildViewById(root, missingId);
                if (fbPlaceholder != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, missingId);
                    if (recyclerView != null) {
                        missingId = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(root, missingId);
                        if (toolbarView != null) {
                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            // The root is cast to RelativeLayout, so the root element of
                            // activity_language must be one, or this throws ClassCastException.
                            binding = new CountryBinding((RelativeLayout) root, adMobPlaceholder, adsFrame,
                                    fbPlaceholder, recyclerView, toolbar, 1);
                        }
                    }
                }
            }
        }
        // binding is null here only if a lookup failed, and the message carries the full resource
        // name of the missing ID.
        if (binding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        setContentView(root);
        // The status bar call is made only on API 23 (M) and above; older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowHelper.setStatusBarLight(this, getWindow(), Boolean.FALSE);
        }
        AdManager.getInstance(this).showNativeAd(binding.adsContainer, binding.adPlaceholder, binding.fbAdPlaceholder, 2);
        ((TextView) binding.toolbar.title).setText(getString(R.string.select_language));
        // The toolbar back button is shown only when Settings opened this screen.
        if (AppState.languageFromSettings) {
            ((CardView) binding.toolbar.backCard).setVisibility(View.VISIBLE);
        } else {
            ((CardView) binding.toolbar.backCard).setVisibility(View.GONE);
        }
        ((CardView) binding.toolbar.doneCard).setVisibility(View.VISIBLE);
        ((ImageView) binding.toolbar.doneIcon).setImageResource(R.drawable.ic_toolbar_done);
        ((CardView) binding.toolbar.backCard).setOnClickListener(new ClickActionListener(this, 0));
        this.prefs = new AppPrefs(this);
        this.languages = new ArrayList();
        for (int i = 0; i < flagIcons.length; i++) {
            languages.add(new CountryItem(languageNames[i], flagIcons[i], nativeNames[i], languageCodes[i]));
        }
        // Both the flag and the stored position are read through static members of AppPrefs; if
        // "LanguagePos" was never written, getInt falls back to 0, the first entry.
        if (!AppPrefs.isDone("LanguageDone")) {
            // User previously did not complete the language selection
            // Use default language.
            selectedPosition = AppState.defaultLanguagePos;
        } else {
            // User has already selected a language
            // Use this language.
            selectedPosition = AppPrefs.preferences.getInt("LanguagePos", 0);
        }
        // The activity is passed twice, once as the context and once as the
        // OnCountrySelectedListener that receives selection changes.
        CountryAdapter languageAdapter = new CountryAdapter(this, languages, prefs, this, 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(languageAdapter);
        ((ImageView) binding.toolbar.doneIcon).setOnClickListener(new ClickActionListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        // Opened from Settings, the flag is cleared and back goes through an interstitial to
        // Settings. Otherwise the activity finishes and AppState.exitApp runs.
        if (AppState.languageFromSettings) {
            // Clearing the flag before the interstitial means that a later back press in the same
            // process takes the finish-and-exit path.
            AppState.languageFromSettings = false;
            AdManager.getInstance(this).showInterstitial(this, Boolean.TRUE, new ActionCallback(19, this));
        } else {
            finish();
            // finish is requested first and AppState.exitApp runs right after it, in the same
            // call.
            AppState.exitApp(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
