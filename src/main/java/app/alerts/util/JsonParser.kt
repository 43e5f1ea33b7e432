package app.alerts.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonParser {
    /** The members of a JSON object (nested objects as maps, numbers as Double); empty for no text. */
    fun parseJsonToMap(json: String?): Map<String, Any?> {
        if (json.isNullOrBlank()) return emptyMap()
        return Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type) ?: emptyMap()
    }
}
