/*
 * Builds the NavDirections that open the password enrollment screen from the country and language
 * step. The companion's shared factory forwards its three arguments into
 * PasswordEnrollmentFromCountryDirections. That class reports a fixed action id and builds a new
 * Bundle on each read of arguments. The Bundle holds the registration flag, flow id and SMS flag
 * under keys from StringDecryptor.decrypt.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class PasswordEnrollmentDirections {
    companion object {
        val factory = PasswordEnrollmentDirectionsFactory()
    }

    class PasswordEnrollmentDirectionsFactory {
        /**
         * registrationFlow is passed on as isTheRegistrationFlow, and omitted values fall back to
         * false, -1 and false, so passwordEnrollmentFromCountryDirections(true) gives (true, -1,
         * false).
         */
        fun passwordEnrollmentFromCountryDirections(
            registrationFlow: Boolean = false,
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false
        ): NavDirections = PasswordEnrollmentFromCountryDirections(
            registrationFlow,
            enrollmentFlowId,
            smsFlow
        )
    }

    data class PasswordEnrollmentFromCountryDirections(val isTheRegistrationFlow: Boolean = false, val enrollmentFlowId: Int = -1, val isSmsFlow: Boolean = false) : NavDirections {
        override val actionId: Int get() = R.id.openPasswordEnrollmentFragmentFromCountryLanguage

        override val arguments: Bundle get() = Bundle().apply {
            putBoolean(StringDecryptor.decrypt("",""), isTheRegistrationFlow)
            putInt(StringDecryptor.decrypt("",""), enrollmentFlowId)
            putBoolean(StringDecryptor.decrypt("",""), isSmsFlow)
        }

    }
}
