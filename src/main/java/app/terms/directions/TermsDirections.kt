/*
 * Builds a navigation action that opens the details of a terms-and-conditions document, packing
 * its url, name, brand, market and language into the argument bundle. Callers use
 * openDocumentDetails, which returns the data class typed as plain NavDirections.
 */
package app.terms.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class TermsDirections {
    data class OpenTermsAndConditionsDocumentDetails(
        val url: String?,
        val documentName: String,
        val urlBrand: String,
        val urlMarket: String,
        val urlLang: String
    ) : NavDirections {
        /**
         * Navigation looks up the action to run by this generated resource id.
         */
        override val actionId: Int = R.id.openTermsAndConditionsDocumentDetails

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, so editing one result does not change the
                // directions.
                val result = Bundle()
                // Each key comes from StringDecryptor.decrypt at read time. A null url is stored
                // as a null string value.
                result.putString(StringDecryptor.decrypt("", ""), this.url)
                result.putString(StringDecryptor.decrypt("", ""), this.documentName)
                result.putString(StringDecryptor.decrypt("", ""), this.urlBrand)
                result.putString(StringDecryptor.decrypt("", ""), this.urlMarket)
                result.putString(StringDecryptor.decrypt("", ""), this.urlLang)
                return result
            }
    }

    companion object {
        fun openDocumentDetails(url: String?, documentName: String, urlBrand: String, urlMarket: String, urlLang: String): NavDirections = TermsDirections.OpenTermsAndConditionsDocumentDetails(url, documentName, urlBrand, urlMarket, urlLang)
    }
}
