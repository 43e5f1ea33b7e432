package app.auth.gigya

import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Handles a secondary Gigya API response. Depending on [action], a value read from the
 * response is merged into [originalResponse] and reported through the error listener,
 * the action is continued with a flag read from the response, or the response is
 * forwarded and [pendingAction] is continued.
 */
class GigyaResponseCallback(
    val action: String?,
    val originalResponse: GigyaApiResponse?,
    val widget: AccountRepository,
    val firstArg: String?,
    val secondArg: String?,
    val thirdArg: String?,
    val pendingAction: String?
) : GigyaCallback<GigyaApiResponse>() {

    override fun onSuccess(response: GigyaApiResponse) {
        if (action == StringDecryptor.decrypt("", "")) {
            // Copy a nested value of the response into the original response and report it
            val responseMap = response.asMap()
            if (responseMap != null) {
                if (!responseMap.containsKey(StringDecryptor.decrypt("", ""))) {
                    widget.reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    return
                }
                val confirmationMap = responseMap[StringDecryptor.decrypt("", "")] as MutableMap<*, *>
                if (confirmationMap.containsKey(StringDecryptor.decrypt("", ""))) {
                    val isValid = confirmationMap[StringDecryptor.decrypt("", "")] as String
                    val mergedResponse = try {
                        JsonParser.parseString(originalResponse?.asJson()) as JsonObject
                    } catch (_: Exception) {
                        JsonObject()
                    }
                    mergedResponse.addProperty(StringDecryptor.decrypt("", ""), isValid)
                    widget.errorListener?.onErrorResponse(
                        widget.createVolleyError(StringDecryptor.decrypt("", ""), mergedResponse.toString())
                    )
                }
            } else {
                widget.reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            }
            return
        }
        if (firstArg != null && action != null) {
            // Continue the action with a boolean flag read from the response
            val isVerified = (JsonParser.parseString(response.asJson()) as JsonObject)[StringDecryptor.decrypt("", "")].asBoolean
            widget.handleResponse(action, originalResponse, secondArg.orEmpty(), thirdArg.orEmpty(), extractType = isVerified)
            return
        }

        widget.checkAccountFlag(response)
        widget.handleResponse(pendingAction.orEmpty(), response, StringDecryptor.decrypt("", ""), secondArg.orEmpty(), thirdArg.orEmpty())
    }

    override fun onError(error: GigyaError) {
        widget.handleError(pendingAction.orEmpty(), error,
            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")
        )
    }
}
