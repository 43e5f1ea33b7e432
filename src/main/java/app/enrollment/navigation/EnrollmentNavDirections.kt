/*
 * Builds the navigation request that opens the enrollment legal agreement destination with four
 * arguments. The companion's enrollmentAction factory wraps its parameters in an EnrollmentAction.
 * Each time that action's arguments getter is read, it packs the values into a new Bundle.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnrollmentNavDirections {
    companion object EnrollmentActions {
        /**
         * The defaults match those of EnrollmentAction, so a call with no arguments gives a flow
         * id of -1 and leaves both flags false.
         */
        fun enrollmentAction(
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            social: Boolean = false
        ): NavDirections = EnrollmentAction(enrollmentFlowId, smsFlow, regToken, social)
    }

    data class EnrollmentAction(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
            val regToken: String? = StringDecryptor.decrypt("", ""),
        val isSocial: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.openEnrollmentLegalAgreementFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putInt(
                    StringDecryptor.decrypt("", ""),
                enrollmentFlowId
            )
            result.putBoolean(
                    StringDecryptor.decrypt("", ""),
                isSmsFlow
            )
            // regToken may be null, and putString then stores the null under its key.
            result.putString(
                    StringDecryptor.decrypt("", ""),
                regToken
            )
            result.putBoolean(
                    StringDecryptor.decrypt("", ""),
                isSocial
            )
            return result
        }
    }
}
