/*
 * Reads values out of a JSON object text. getString gives a key's value as text, or "" when the
 * key is missing or the text is not JSON.
 */
package fly.fish.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private JSONObject json;

    public JsonUtils(String text) {
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    public String getString(String key) {
        return json.optString(key, "");
    }
}
