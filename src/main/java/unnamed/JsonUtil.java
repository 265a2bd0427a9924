/*
 * Converts objects to and from JSON with one shared Gson.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** Null when there is no text or it does not parse. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty text returns null without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            // A parse failure also yields null, so callers cannot tell it apart from empty input.
            return null;
        }
    }
}
