/*
 * Deserialises JSON into a given class through one shared Gson instance and turns parse failures
 * into null.
 */
package app.ui.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {

    /**
     * Gson instances are thread-safe, so this single instance serves all callers.
     */
    private static final Gson gson = new Gson();

    /**
     * Returns null for null, empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
