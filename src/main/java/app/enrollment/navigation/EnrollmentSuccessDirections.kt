/*
 * Builds the navigation step to the success screen. `openSuccessFragment` wraps a flow id and an
 * SMS flag in `OpenSuccessDirections`. Its `actionId` names the destination, and its `arguments`
 * getter packs both values into a new `Bundle` on each read.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object EnrollmentSuccessDirections {

    val actions = SuccessActions()

    class SuccessActions {
        // The defaults match those of the data class, so calling `openSuccessFragment()` gives id
        // -1 and false.
        fun openSuccessFragment(enrollmentFlowId: Int = -1, isSmsFlow: Boolean = false): NavDirections {
            return OpenSuccessDirections(enrollmentFlowId, isSmsFlow)
        }
    }

    data class OpenSuccessDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false
    ): NavDirections {

        override val actionId: Int
            get() = R.id.openSuccessFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()

                // The destination must read these values under the same decrypted keys to see
                // them.
                result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSmsFlow)
                return result
            }

        /**
         * The text joins decrypted label pieces with the two field values and ends with ")".
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + enrollmentFlowId +
                StringDecryptor.decrypt("", "") + isSmsFlow + ")"
        }
    }
}
