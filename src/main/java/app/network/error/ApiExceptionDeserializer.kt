/*
 * Turns an error JSON element into an ApiException by checking three keys in turn; the first key
 * present picks the shape. If no key is found, or if reading throws, null comes back.
 */
package app.network.error

import app.alerts.util.DebugLog
import androidx.annotation.CallSuper
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import core.json.JsonUtils
import java.lang.reflect.Type

class ApiExceptionDeserializer : JsonDeserializer<ApiException> {
    @CallSuper
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): ApiException? {
        try {
            return when {
                // This is the only branch that reads a code. The code string goes through toInt,
                // so "404" becomes 404, while "abc" throws, is caught below, and makes the whole
                // result null. A missing name falls back to a fixed default.
                JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", "")) != null -> {
                    ApiException(
                        errorName = JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", ""))
                            ?: StringDecryptor.decrypt("", ""),
                        errorCode = (JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", ""))?.toInt()) ?: 0,
                        errorMessage = JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", ""))
                    )
                }
                // Here and in the next branch, the name is fixed and the code is always 0; only
                // the message comes from the JSON.
                JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", "")) != null -> {
                    ApiException(
                        errorName = StringDecryptor.decrypt("", ""),
                        errorCode = 0,
                        errorMessage = JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", ""))
                    )
                }
                JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", "")) != null -> {
                    ApiException(
                        errorName = StringDecryptor.decrypt("", ""),
                        errorCode = 0,
                        errorMessage = JsonUtils.getString(jsonElement, StringDecryptor.decrypt("", ""))
                    )
                }
                else -> null
            }
        } catch (e: Exception) {
            // Every failure is logged and swallowed, so callers see null rather than a
            // JsonParseException.
            DebugLog.logError(e)
        }
        return null
    }
}
