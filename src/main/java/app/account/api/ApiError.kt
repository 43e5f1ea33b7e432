/*
 * Models an API error as a numeric code and label, built from a loosely typed map or read back as
 * JSON details.
 */
package app.account.api

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import org.json.JSONObject

/**
 * Class to handle ApiErrors
 */
data class ApiError(val code: Int, val label: String) {

    /**
     * Parse the label as JSON error details, or null if it's not well structured
     */
    fun parseDetails(): ErrorInfo? = try {
        // A non-JSON label or a missing key throws, and the catch turns that into null.
        val json = JSONObject(label)
        ErrorInfo(
            json.getString(StringDecryptor.decrypt("", "")),
            json.getString(StringDecryptor.decrypt("", "")),
            json.getString(StringDecryptor.decrypt("", ""))
        )
    } catch (t: Throwable) {
        null
    }

    companion object Factory {
        fun fromMap(it: Any?): ApiError? {
            val map = it as? Map<*, *> ?: return null
            // The code comes from a numeric string, e.g. "404" to 404, or else an Int; a missing
            // code or label returns null.
            return ApiError(
                code = (map[StringDecryptor.decrypt("", "")] as? String)?.toIntOrNull()
                    ?: map[StringDecryptor.decrypt("", "")] as? Int
                    ?: return null,
                label = map[StringDecryptor.decrypt("", "")] as? String ?: return null
            )
        }
    }
}
