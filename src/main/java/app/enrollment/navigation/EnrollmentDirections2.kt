/*
 * Builds Navigation component NavDirections for the enrollment screens. A shared factory in the
 * companion object has one method per destination, and each method wraps its arguments in a
 * matching data class. Each data class reports a fixed action id from R.id. Each read of its
 * arguments builds a Bundle that puts its values under keys returned by StringDecryptor.decrypt.
 * When callers omit values, the flow id defaults to -1 and the flags to false, in both the factory
 * and the data classes.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnrollmentDirections2 {
    companion object {
        /**
         * One shared factory instance; it holds no state, so callers can use it in any order.
         */
        val factory = EnrollmentDirectionsFactory()
    }

    class EnrollmentDirectionsFactory {
        /**
         * Both values may be null, and putString stores the null as given.
         */
        fun legalTermsDirections(contentText: String?, title: String?): NavDirections =
            LegalTermsDirections(
                contentText,
                title
        )

        /**
         * Omitted values fall back to the defaults, so enrollmentPinDirections() yields
         * EnrollmentPinDirections(-1, false).
         */
        fun enrollmentPinDirections(
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false
        ): NavDirections = EnrollmentPinDirections(
            enrollmentFlowId,
            smsFlow
        )

        /**
         * Values pass by position, so faceIdEnabled becomes isFaceIdEnabled, and so on; both
         * leading flags are Boolean, so a reorder here would swap them without a compile error.
         */
        fun enableBiometricLoginDirections(
            faceIdEnabled: Boolean = false,
            biometricEnabled: Boolean = false,
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false
        ): NavDirections =
            EnableBiometricLoginDirections(
                faceIdEnabled,
                biometricEnabled,
                enrollmentFlowId,
                smsFlow
        )

        fun successDirections(
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false
        ): NavDirections = SuccessDirections(
            enrollmentFlowId,
            smsFlow
        )
    }

    data class LegalTermsDirections(
        val contentText: String?,
        val title: String?
    ) : NavDirections {
        /**
         * A getter, so the id is read from R on each access rather than stored.
         */
        override val actionId: Int get() = R.id.openDialogLegalTerms

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString(StringDecryptor.decrypt("",""), contentText)
            putString(StringDecryptor.decrypt("",""), title)
        }
    }

    data class EnrollmentPinDirections(val enrollmentFlowId: Int = -1, val isSmsFlow: Boolean = false) :
        NavDirections {
        override val actionId: Int get() = R.id.openEnrollmentPinFragment

        override val arguments: Bundle get() = Bundle().apply {
            putInt(StringDecryptor.decrypt("",""), enrollmentFlowId)
            putBoolean(StringDecryptor.decrypt("",""), isSmsFlow)
        }
    }

    data class EnableBiometricLoginDirections(
        val isFaceIdEnabled: Boolean = false,
        val isBiometricEnabled: Boolean = false,
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.openEnableBiometricLoginFragment

        /**
         * Four puts, one per constructor value, in the same order as the constructor.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putBoolean(StringDecryptor.decrypt("",""), isFaceIdEnabled)
            putBoolean(StringDecryptor.decrypt("",""), isBiometricEnabled)
            putInt(StringDecryptor.decrypt("",""), enrollmentFlowId)
            putBoolean(StringDecryptor.decrypt("",""), isSmsFlow)
        }
    }

    data class SuccessDirections(val enrollmentFlowId: Int = -1, val isSmsFlow: Boolean = false) :
        NavDirections {
        override val actionId: Int get() = R.id.openSuccessFragment

        override val arguments: Bundle get() = Bundle().apply {
            putInt(StringDecryptor.decrypt("",""), enrollmentFlowId)
            putBoolean(StringDecryptor.decrypt("",""), isSmsFlow)
        }
    }
}
