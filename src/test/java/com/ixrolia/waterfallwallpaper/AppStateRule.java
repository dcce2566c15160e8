package com.ixrolia.waterfallwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.AppState;
import app.ads.AppPrefs;

/**
 * Keeps the app's static state, the default locale and FirebaseApp from one test to the next,
 * and starts and follows screens as the app starts them.
 */
public class AppStateRule extends ExternalResource {
    private final Map<Field, Object> saved = new HashMap<>();
    private final Locale locale = Locale.getDefault();

    @Override
    protected void before() throws Exception {
        for (Class<?> c : new Class<?>[] {AdManager.class, AppConfig.class, AppState.class, AppPrefs.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
    }

    @Override
    protected void after() {
        try {
            for (Map.Entry<Field, Object> e : saved.entrySet()) {
                e.getKey().set(null, e.getValue());
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        Locale.setDefault(locale);
        FirebaseApp.clearInstancesForTest();
    }

    /** The activity the intent names, built and shown as the app starts it. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts within millis (the splash loads off the main thread), or null. */
    public static Intent waitFor(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
