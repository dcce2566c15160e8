package app.ads;

import android.content.Intent;

import com.ixrolia.waterfallwallpaper.activity.PreviewActivity;

/**
 * After the interstitial of the third wallpaper tap, opens the preview at the tapped position.
 * Codes: 23 from the random grid, 24 from the recent grid (both open the preview).
 */
public final class InterstitialCallback implements AdResultListener {
    public final WallpaperFragment fragment;
    public final int position;
    public final int code;

    public InterstitialCallback(WallpaperFragment fragment, int position, int code) {
        this.fragment = fragment;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onFinished() {
        Intent intent = new Intent(fragment.requireHostActivity(), PreviewActivity.class);
        intent.putExtra("p", position);
        intent.putExtra("type", 0);
        fragment.startActivity(intent);
        AppState.applyTransition(fragment.requireHostActivity());
    }
}
