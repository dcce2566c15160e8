package android.app.wallpaper;

// Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class; the sdk=35 jar lacks it.
public final class WallpaperDescription {}
