/*
 * Provides one process-wide wrapper around the app's private "spUtils" shared preferences file,
 * created on first request and cached in a concurrent map keyed by the file name.
 */
package app.image.glide;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.AppUtils;

public final class PreferenceHelper {
    public SharedPreferences prefs;
    public static final Map<String, PreferenceHelper> instances = new ConcurrentHashMap<>();

    public PreferenceHelper(String name, int mode) {
        prefs = AppUtils.getApp().getSharedPreferences(name, mode);
    }

    public static PreferenceHelper getInstance() {
        PreferenceHelper instance = instances.get("spUtils");
        // Checked again under the lock, so two threads that both pass the first lookup still
        // create only one instance.
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                instance = instances.get("spUtils");
                if (instance == null) {
                    instance = new PreferenceHelper("spUtils", Context.MODE_PRIVATE);
                    instances.put("spUtils", instance);
                }
            }
        }
        return instance;
    }
}
