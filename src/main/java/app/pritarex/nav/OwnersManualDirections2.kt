/*
 * Builds the navigation request that opens the owners-manual PDF screen. The companion factory
 * wraps a URI, a title and an enrollment-flow flag in an OpenOwnersManualPdfAction. That action
 * pairs a fixed destination action id with a Bundle of those three values, which the Navigation
 * library reads when the action is passed to navigate.
 */
package app.pritarex.nav

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.io.Serializable

class OwnersManualDirections2 {
    public companion object {
        /**
         * isFromEnrollmentFlow defaults to false, so callers outside the enrollment flow can pass
         * only uri and title.
         */
        public fun actionToOwnersManualPdf(uri: Uri, title: String, isFromEnrollmentFlow: Boolean = false): NavDirections = OpenOwnersManualPdfAction(uri, title, isFromEnrollmentFlow)
    }

    public data class OpenOwnersManualPdfAction(
        public val uri: Uri,
        public val title: String,
        public val isFromEnrollmentFlow: Boolean = false,
    ) : NavDirections {
        @IdRes
        override val actionId: Int = R.id.openOwnersManualPdfFragment

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not kept,
         * and each key comes from StringDecryptor.decrypt.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uri implements Parcelable on Android, so the first branch is taken; the check
                // looks at the declared class, not at the runtime value.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putParcelable(StringDecryptor.decrypt("", ""), this.uri as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    result.putSerializable(StringDecryptor.decrypt("", ""), this.uri as Serializable)
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + StringDecryptor.decrypt("", ""))
                }

                result.putString(StringDecryptor.decrypt("", ""), this.title)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isFromEnrollmentFlow)
                return result
            }

        override fun toString(): String {
            // Replaces the generated toString by joining StringDecryptor.decrypt results with each
            // property value, closed by a parenthesis.
            return StringDecryptor.decrypt("", "") + this.uri + StringDecryptor.decrypt("", "") + this.title + StringDecryptor.decrypt("", "") + this.isFromEnrollmentFlow + ")"
        }
    }
}
