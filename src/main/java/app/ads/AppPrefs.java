/*
 * Wraps one shared preferences file, opened from the application context by the constructor into a
 * static field that every static helper reads. The constructor must run first, or the helpers find
 * the field still null. Lists are stored as Gson JSON strings under a key and read back as
 * Wallpaper lists.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences: the done flags of the first-run screens, the language, and the saved
 * wallpaper lists (as JSON).
 */
public class AppPrefs {
    public static SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("WallpaperPrefs", Context.MODE_PRIVATE);
    }

    public static boolean isDone(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void saveList(String key, List list) {
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static ArrayList<Wallpaper> loadList(String key) {
        String json = preferences.getString(key, null);
        // A key that was never saved gives an empty list, not null.
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<Wallpaper>>() { }.getType());
    }
}
