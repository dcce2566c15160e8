package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Process-wide state kept by WCAdsApplication (whether the app went to the background, and the
 * activity that was started last), and the screen state shared between the activities and
 * fragments, with the small helpers they call.
 */
public final class AppState {
    public static boolean appInBackground;
    public static Activity currentActivity;

    // Set when Settings opens the language screen, which then shows its back button
    public static boolean languageFromSettings;
    // The language position that matches the picked country
    public static int defaultLanguagePos;
    // The country picked on the country screen
    public static int selectedIndex;
    public static boolean rateDialogShown;
    // 0 home, 1 category, 2 download, 3 favourites
    public static int currentTab;
    public static boolean checkUpdateOnResume;
    public static String cachedJson;
    // The list the preview pages through
    public static ArrayList<Wallpaper> previewWallpapers = new ArrayList<>();
    public static int clickCount;

    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void onPermissionDenied(Activity activity) {
        showMessage(activity, "Permission denied", false);
    }

    public static void showMessage(Context context, String message, boolean longToast) {
        Toast.makeText(context, message, longToast ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
