/*
 * Builds the navigation directions that open an alert dialog, carrying a tag, title, message,
 * button texts and a cancelable flag. The companion's create returns an OpenAlertDialogAction,
 * whose actionId selects the navigation action and whose arguments getter packs every field into a
 * Bundle for the destination to read.
 */
package app.alert.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AlertDialogDirections3 {

    companion object {
        /**
         * The defaults match the data class, so leaving out the last two arguments gives a dialog
         * with no negative button text (null) that cannot be cancelled (false).
         */
        fun create(
            tag: String?,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = OpenAlertDialogAction(tag, title, message, positiveText, negativeText, cancelable)
    }


    data class OpenAlertDialogAction(
        val tag: String?,
        val title: String,
        val message: String,
        val positiveText: String,
        val negativeText: String? = null,
        val cancelable: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.openAlertDialogDetails

        /**
         * A fresh Bundle is built on each read; keys come from StringDecryptor.decrypt, so the
         * destination must read with the same keys, and a null tag or negativeText is stored as a
         * null string.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString(StringDecryptor.decrypt("", ""), this.tag)
            result.putString(StringDecryptor.decrypt("", ""), this.title)
            result.putString(StringDecryptor.decrypt("", ""), this.message)
            result.putString(StringDecryptor.decrypt("", ""), this.positiveText)
            result.putString(StringDecryptor.decrypt("", ""), this.negativeText)
            result.putBoolean(StringDecryptor.decrypt("", ""), this.cancelable)
            return result
        }

        /**
         * Replaces the data class's generated toString; a null tag or negativeText prints as
         * "null".
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + tag +
                    StringDecryptor.decrypt("", "") + title +
                    StringDecryptor.decrypt("", "") + message +
                    StringDecryptor.decrypt("", "") + positiveText +
                    StringDecryptor.decrypt("", "") + negativeText +
                    StringDecryptor.decrypt("", "") + cancelable +
                    ")"
        }
    }
}
