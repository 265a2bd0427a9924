/*
 * Every read and write goes to the private "app_settings" file of the application context. Writes
 * use apply, so they reach disk in the background while later reads in the process already see the
 * new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilix.common.app.AppConfig;

/** The app's stored settings (one SharedPreferences file). */
public final class SpHelper {

    private SpHelper() {
    }

    /**
     * Looked up on each call; the platform keeps one SharedPreferences instance per file name, so
     * every call gets the same object.
     */
    private static SharedPreferences sp() {
        return AppConfig.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Null when the key is missing.
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key is missing.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
