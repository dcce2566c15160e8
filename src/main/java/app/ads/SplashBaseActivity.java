package app.ads;

import com.ixrolia.waterfallwallpaper.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * Base of the splash: startLoading reads the app's settings and wallpaper data from the server
 * named by R.string.server_url (or AppConfig.serverUrl), off the main thread, then runs
 * onLoaded on the main thread. A failed fetch keeps the defaults and writes no data file.
 */
public class SplashBaseActivity extends BaseActivity {
    public ActionCallback onLoaded;

    public final void startLoading() {
        String server = AppConfig.serverUrl != null ? AppConfig.serverUrl : getString(R.string.server_url);
        new Thread(() -> {
            try {
                // Each key names a static String setting of AdManager; other keys are skipped
                JSONObject settings = new JSONObject(new String(fetch(server + "settings.json"), "UTF-8"));
                for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    try {
                        Field field = AdManager.class.getField(key);
                        if (field.getType() == String.class) {
                            field.set(null, settings.getString(key));
                        }
                    } catch (NoSuchFieldException ignored) {
                    }
                }
                byte[] data = fetch(server + "data.json");
                String name = AdManager.extraValueG.isEmpty() ? AppConfig.dataFileName + ".json" : AdManager.extraValueG;
                try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), name))) {
                    out.write(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(onLoaded::onFinished);
        }).start();
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
