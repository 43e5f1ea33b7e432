package app.util

import com.google.gson.JsonElement
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Extension functions for Gson [JsonElement] to simplify parsing JSON with optional string fields.
 */
object JsonUtils {
    /**
     * Returns a JsonElement's string value, or a fixed fallback if it's JSON null.
     */
    @JvmStatic
    fun JsonElement.asStringOrFallback(): String =
        if (isJsonNull) StringDecryptor.decrypt("", "") else asString
}
