/*
 * Shows a swipeable preview of the list shared through AppState.previewWallpapers and acts on
 * whichever page is current. onCreate wires the pager and the three action cards, and each click
 * reads viewPager.getCurrentItem() at that moment, so the action applies to the page visible on
 * tap. Setting the wallpaper and saving the file run on new threads and report back through
 * runOnUiThread. Favourites are a list stored under FAVORITES_KEY in AppPrefs and matched by
 * imageUrl; the heart icon is refreshed after each toggle and each page change.
 */
package com.ixrolia.waterfallwallpaper.activity;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppState;
import app.ads.BaseActivity;
import app.ads.AppPrefs;
import app.ads.PreviewPagerAdapter;
import app.ads.ToolbarBinding;
import app.ads.Wallpaper;

import com.ixrolia.waterfallwallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Pages through the list it was opened from (AppState.previewWallpapers; extra "type" 0 the
 * grids, 2 downloads, 3 favourites), starting at extra "p". Set as wallpaper, Download into the
 * app's pictures folder (not offered for the downloads list), and Favourite add/remove.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    // AppPrefs key of the favourites list
    public static final String FAVORITES_KEY = "FavoriteList";

    /**
     * The same list object as AppState.previewWallpapers, taken by reference, so pager positions
     * index straight into it.
     */
    public ArrayList<Wallpaper> wallpapers;
    public int type;
    public ViewPager viewPager;
    public ImageView ivFavorite;

    // Where downloads are saved and where the downloads tab reads them
    public static File downloadFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The object is not kept; it is built only for what its constructor does, before
        // showFavorite at the end of onCreate reads AppPrefs.
        new AppPrefs(this);
        wallpapers = AppState.previewWallpapers;
        type = getIntent().getIntExtra("type", 0);

        ToolbarBinding toolbar = ToolbarBinding.bind(findViewById(R.id.toolbar));
        ((TextView) toolbar.title).setText(getString(R.string.preview));
        ((View) toolbar.doneCard).setVisibility(View.GONE);
        ((View) toolbar.backCard).setOnClickListener(this);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PreviewPagerAdapter(this, wallpapers));
        // Called before addOnPageChangeListener, so this first jump does not reach onPageSelected;
        // showFavorite is called directly at the end of onCreate instead. false skips the scroll
        // animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("p", 0), false);
        viewPager.addOnPageChangeListener(this);

        ivFavorite = findViewById(R.id.ivFavorite);
        findViewById(R.id.cardSetWallpaper).setOnClickListener(this);
        findViewById(R.id.cardDownload).setOnClickListener(this);
        findViewById(R.id.cardFavorite).setOnClickListener(this);
        // A downloaded file would be copied onto itself
        findViewById(R.id.cardDownload).setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        showFavorite();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cardSetWallpaper) {
            // The wallpaper is picked on the UI thread before the thread starts, so a swipe during
            // the network read does not change which one is set.
            Wallpaper wallpaper = wallpapers.get(viewPager.getCurrentItem());
            new Thread(() -> setWallpaper(wallpaper)).start();
        } else if (id == R.id.cardDownload) {
            download();
        } else if (id == R.id.cardFavorite) {
            toggleFavorite();
        } else {
            // Of the views registered with this listener, only the toolbar's back card reaches
            // this branch.
            onBackPressed();
        }
    }

    // Background thread: the bitmap of imageUrl goes to the WallpaperManager
    public final void setWallpaper(Wallpaper wallpaper) {
        // The network read and setBitmap both block, hence the caller's thread; any exception,
        // network or decoding, ends in the failed message, and try-with-resources closes the
        // stream either way.
        try (InputStream in = new URL(wallpaper.imageUrl).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
            // Back on the UI thread for the message, since views may only be touched there.
            runOnUiThread(() -> AppState.showMessage(this, getString(R.string.wallpaper_set), false));
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> AppState.showMessage(this, getString(R.string.wallpaper_set_failed), false));
        }
    }

    // Storage permission first where the platform needs it (API 28 and older), then the copy
    public final void download() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 101 ties the answer to onRequestPermissionsResult, which calls
            // download() again once granted, so the copy starts without a second tap.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            return;
        }
        // Read before the thread starts, for the same reason as in onClick.
        Wallpaper wallpaper = wallpapers.get(viewPager.getCurrentItem());
        new Thread(() -> saveFile(wallpaper)).start();
    }

    // Background thread: the file at downloadUrl is saved under its path (folders joined by "_"),
    // so same-named files of different folders stay apart. It is written beside it first and only
    // a whole copy replaces it, so a failed download keeps the one saved before.
    public final void saveFile(Wallpaper wallpaper) {
        File folder = downloadFolder(this);
        folder.mkdirs();
        // The leading slash is dropped and the rest flattened: a path of /walls/nature/a.jpg
        // becomes walls_nature_a.jpg.
        File file = new File(folder, Uri.parse(wallpaper.downloadUrl).getPath().substring(1).replace('/', '_'));
        // The .part file sits in the same folder, so renameTo stays within one directory.
        File part = new File(folder, file.getName() + ".part");
        try {
            try (InputStream in = new URL(wallpaper.downloadUrl).openStream();
                 OutputStream out = new FileOutputStream(part)) {
                // Fixed 8 KiB chunks keep memory use flat whatever the file size.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // renameTo reports failure by returning false rather than throwing; turning that into
            // an exception sends it through the same cleanup and failure message.
            if (!part.renameTo(file)) {
                throw new IOException("Cannot replace " + file);
            }
            runOnUiThread(() -> AppState.showMessage(this, getString(R.string.download_done), false));
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial or unrenamed .part; when it was never created, delete just returns
            // false.
            part.delete();
            runOnUiThread(() -> AppState.showMessage(this, getString(R.string.download_failed), false));
        }
    }

    public final void toggleFavorite() {
        // Loaded fresh on each toggle and saved back whole, so the stored list stays the single
        // source.
        ArrayList<Wallpaper> favorites = AppPrefs.loadList(FAVORITES_KEY);
        int index = indexOf(favorites, wallpapers.get(viewPager.getCurrentItem()));
        // Found: removed at its index; not found: appended, so the list keeps the order favourites
        // were added.
        if (index >= 0) {
            favorites.remove(index);
        } else {
            favorites.add(wallpapers.get(viewPager.getCurrentItem()));
        }
        AppPrefs.saveList(FAVORITES_KEY, favorites);
        showFavorite();
    }

    // The icon shows whether the current page is a favourite
    public final void showFavorite() {
        // Reads the stored list on every call, including each page change.
        boolean favorite = indexOf(AppPrefs.loadList(FAVORITES_KEY), wallpapers.get(viewPager.getCurrentItem())) >= 0;
        ivFavorite.setImageResource(favorite ? R.drawable.ic_fav_filled : R.drawable.ic_fav);
    }

    /**
     * Linear scan comparing imageUrl with equals, returning the first match or -1; for example, a
     * list [A, B] where only B shares the page's imageUrl gives 1.
     */
    public static int indexOf(ArrayList<Wallpaper> list, Wallpaper wallpaper) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).imageUrl.equals(wallpaper.imageUrl)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made by download() is handled here; other codes are left to super.
        if (requestCode == 101) {
            // grantResults can be empty when the request is cancelled, so its length is checked
            // before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download();
            } else {
                AppState.onPermissionDenied(this);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the heart icon in step with the page just swiped to.
        showFavorite();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
