package app.alert.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Navigation directions for opening the alert dialog and the schedule tutorial.
 */
class AlertDialogDirections2 {

    /**
     * Factory methods for the alert dialog navigation actions
     */
    companion object AlertDialogActions {
        /**
         * Navigate to the alert dialog with necessary parameters
         */
        fun openAlertDialog(
            tag: String?,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            return OpenAlertDialogAction(tag, title, message, positiveText, negativeText, cancelable)
        }

        /**
         * Navigate to the alert dialog with necessary parameters built for the details fragment
         */
        fun openAlertDialogDetails(
            tag: String?,
            title: String,
            message: String,
            positiveText: String,
            negativeText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            return OpenAlertDialogDetailsAction(tag, title, message, positiveText, negativeText, cancelable)
        }

        /**
         * Open the schedule tutorial fragment
         */
        fun openScheduleTutorial(): NavDirections = ActionOnlyNavDirections(R.id.openScheduleTutorialFragment)
    }

    /**
     * Navigate to the alert dialog with necessary parameters
     */
    data class OpenAlertDialogAction(
        val tag: String?,
        val title: String,
        val message: String,
        val positiveText: String,
        val negativeText: String? = null,
        val isCancelable: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openAlertDialog

        override val arguments: Bundle
            get() = Bundle().apply {
                putString(StringDecryptor.decrypt("", ""), tag)
                putString(StringDecryptor.decrypt("", ""), title)
                putString(StringDecryptor.decrypt("", ""), message)
                putString(StringDecryptor.decrypt("", ""), positiveText)
                putString(StringDecryptor.decrypt("", ""), negativeText)
                putBoolean(StringDecryptor.decrypt("", ""), isCancelable)
            }
    }

    /**
     * Navigate to the alert dialog with necessary parameters built for the details fragment
     */
    data class OpenAlertDialogDetailsAction(
        val tag: String?,
        val title: String,
        val message: String,
        val positiveText: String,
        val negativeText: String? = null,
        val isCancelable: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openAlertDialogDetails

        override val arguments: Bundle
            get() = Bundle().apply {
                putString(StringDecryptor.decrypt("", ""), tag)
                putString(StringDecryptor.decrypt("", ""), title)
                putString(StringDecryptor.decrypt("", ""), message)
                putString(StringDecryptor.decrypt("", ""), positiveText)
                putString(StringDecryptor.decrypt("", ""), negativeText)
                putBoolean(StringDecryptor.decrypt("", ""), isCancelable)
            }
    }
}
