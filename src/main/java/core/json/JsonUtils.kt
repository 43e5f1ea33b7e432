package core.json

import com.google.gson.JsonElement

object JsonUtils {
    /** The text of the member [key] of a JSON object, or null when there is no such plain value. */
    @JvmStatic
    fun getString(element: JsonElement?, key: String?): String? {
        if (element == null || !element.isJsonObject || key == null) return null
        val member = element.asJsonObject.get(key) ?: return null
        return if (member.isJsonPrimitive) member.asString else null
    }
}
