/*
 * Reads two query parameters from an incoming Uri and builds a URL that carries a pair of values
 * as query parameters. The base URL comes from localized text.
 */
package app.storage.url

import android.net.Uri
import app.util.TextHelper
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

internal object DeepLinkBuilder {

    fun getPrimaryQueryParam(uri: Uri): String? =
        uri.getQueryParameter(StringDecryptor.decrypt("", ""))

    fun getSecondaryQueryParam(uri: Uri): String? =
        uri.getQueryParameter(StringDecryptor.decrypt("", ""))

    fun buildUrlWithParams(primaryValue: String, secondaryValue: String?): String? {
        // A null or empty secondaryValue yields null before any lookup is done.
        if (secondaryValue.isNullOrEmpty()) return null

        // The lookup yields the key itself when no value is configured
        val baseUrlKey = StringDecryptor.decrypt("", "")
        val baseUrl = TextHelper.localize(baseUrlKey)
            .takeIf { it.isNotEmpty() && it != baseUrlKey }
            ?: return null

        // appendQueryParameter encodes each value and adds it after any query the base URL already
        // has.
        return Uri.parse(baseUrl)
            ?.buildUpon()
            ?.appendQueryParameter(
                StringDecryptor.decrypt("", ""),
                primaryValue
            )
            ?.appendQueryParameter(
                StringDecryptor.decrypt("", ""),
                secondaryValue
            )
            ?.build()
            ?.toString()
    }
}
