/*
 * Mirrors AlertDialogDirections with its own ActionOpenAlertDialogAlt class and
 * DirectionsFactoryAlt companion. It targets the same R.id.openAlertDialog action. Its Bundle keys
 * come from separate StringDecryptor.decrypt calls, so bundles from the two classes match only if
 * those calls return the same keys. Callers get a request through create, which passes its
 * arguments by position.
 */
package app.alert.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class AlertDialogDirectionsAlt private constructor() {
    data class ActionOpenAlertDialogAlt(
        val tag: String?,
        val title: String,
        val message: String,
        val positiveText: String,
        val negativeText: String? = null,
        val isCancelable: Boolean = false
    ) : NavDirections {
        /**
         * This is the same action id the other directions class uses, so both lead to the same
         * destination.
         */
        override val actionId: Int get() = R.id.openAlertDialog

        /**
         * A new Bundle is built on each access. tag and negativeText may be null and are then
         * stored as null entries.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(StringDecryptor.decrypt("", ""), tag)
            putString(StringDecryptor.decrypt("", ""), title)
            putString(
                StringDecryptor.decrypt(
                    "",
                    ""
                ), message
            )
            putString(StringDecryptor.decrypt("", ""), positiveText)
            putString(
                StringDecryptor.decrypt(
                    "",
                    ""
                ), negativeText
            )
            putBoolean(StringDecryptor.decrypt("", ""), isCancelable)
        }
    }

    companion object DirectionsFactoryAlt {
        fun create(
            tag: String?,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String? = null,
            isCancelable: Boolean = false
        ): NavDirections {
            // Arguments are passed by position and must follow the data class's parameter order.
            // Swapping any of title, message, positiveText or negativeText still compiles, because
            // they are all strings, but shows the wrong text.
            return ActionOpenAlertDialogAlt(
                tag,
                title,
                message,
                positiveText,
                negativeText,
                isCancelable
            )
        }
    }
}
