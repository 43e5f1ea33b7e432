// Stand-in for the Gigya sign-in SDK (not served by Maven Central), written from the app's calls:
// an API answer of the stand-in Gigya, read from its JSON text.
package com.gigya.android.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GigyaApiResponse {
    private static final Gson GSON = new Gson();
    private final String json;
    private final JsonObject root;

    public GigyaApiResponse(String json) {
        JsonElement parsed = json == null ? null : JsonParser.parseString(json);
        this.root = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        this.json = root.toString();
    }

    public int getErrorCode() {
        JsonElement code = root.get("errorCode");
        return code == null || code.isJsonNull() ? 0 : code.getAsInt();
    }

    public String getErrorDetails() {
        JsonElement details = root.get("errorDetails");
        return details == null || details.isJsonNull() ? null : details.getAsString();
    }

    public String asJson() {
        return json;
    }

    public Map<String, Object> asMap() {
        return GSON.fromJson(root, new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** The value of a top-level key of the answer, read as the given type; null when absent. */
    public <T> T getField(String key, Class<T> type) {
        JsonElement value = key == null ? null : root.get(key);
        if (value == null || value.isJsonNull()) return null;
        return GSON.fromJson(value, type);
    }

    @Override
    public String toString() {
        return json;
    }
}
