/*
 * Builds the navigation request that opens the owner's manual PDF screen with a document Uri, a
 * title and a flag for whether the user arrives from the enrollment flow.
 * Factory.newOwnersManualPdfAction wraps the three values. The arguments getter copies them into a
 * new Bundle on each read, in the order Uri, title, flag.
 */
package app.pritarex.nav

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class OwnersManualDirections private constructor() {

    data class OwnersManualPdfAction(
        val uri: Uri, val title: String,
        val fromEnrollmentFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openOwnersManualPdfFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // android.net.Uri implements Parcelable, so this branch stores it without the cast
                // that the response types need.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable(
                        StringDecryptor.decrypt("", ""), uri
                    )
                } else if (java.io.Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable(
                        StringDecryptor.decrypt("", ""), uri as java.io.Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + StringDecryptor.decrypt("", "")
                    )
                }
                result.putString(StringDecryptor.decrypt("", ""), title)
                // fromEnrollmentFlow defaults to false, so callers that omit it still get an
                // explicit false in the Bundle.
                result.putBoolean(StringDecryptor.decrypt("", ""), fromEnrollmentFlow)
                return result
            }
    }

    companion object Factory {
        fun newOwnersManualPdfAction(
            uri: Uri, title: String,
            fromEnrollmentFlow: Boolean = false
        ): NavDirections = OwnersManualPdfAction(uri, title, fromEnrollmentFlow)
    }
}
