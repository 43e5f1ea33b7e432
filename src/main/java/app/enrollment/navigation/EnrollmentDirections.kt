/*
 * Builds the navigation directions for the enrollment login screen and two legal agreement
 * screens, a general one and an EMEA one. Each direction carries the enrollment flow id and SMS
 * flag, and the agreement directions add a registration token and a social flag. Each companion
 * function wraps its parameters in the matching data class, whose arguments getter packs them into
 * a new Bundle for the navigation component.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnrollmentDirections private constructor() {
    /**
     * Omitted values default to -1 and false, and they are still written to the Bundle, so the
     * destination always receives both entries.
     */
    public data class OpenEnrollmentLoginDirections(val enrollmentFlowId: Int = -1, val isSmsFlow: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.openEnrollmentLoginFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    this.putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                    this.putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
                }
            }
    }

    /**
     * When no regToken is passed, the default comes from a StringDecryptor.decrypt call made at
     * construction; an explicit null is kept and stored as a null string.
     */
    public data class OpenLegalAgreementDirections(val enrollmentFlowId: Int = -1, val isSmsFlow: Boolean = false, val regToken: String? = StringDecryptor.decrypt("", ""), val isSocial: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.openLegalAgreementFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    this.putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                    this.putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
                    this.putString(StringDecryptor.decrypt("", ""), regToken)
                    this.putBoolean(StringDecryptor.decrypt("", ""), isSocial)
                }
            }
    }

    /**
     * Takes the same parameters and defaults as OpenLegalAgreementDirections and fills its Bundle
     * from the same fields in the same order; only actionId differs.
     */
    public data class OpenEmeaLegalAgreementDirections(val enrollmentFlowId: Int = -1, val isSmsFlow: Boolean = false, val regToken: String? = StringDecryptor.decrypt("", ""), val isSocial: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.openEmeaLegalAgreementFragment

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    this.putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                    this.putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
                    this.putString(StringDecryptor.decrypt("", ""), regToken)
                    this.putBoolean(StringDecryptor.decrypt("", ""), isSocial)
                }
            }
    }

    public companion object {
        public fun openEnrollmentLogin(enrollmentFlowId: Int = -1, isSmsFlow: Boolean = false): NavDirections {
            return EnrollmentDirections.OpenEnrollmentLoginDirections(enrollmentFlowId, isSmsFlow)
        }

        /**
         * Mirrors openEmeaLegalAgreement parameter for parameter, so callers choose the
         * destination just by which of the two functions they call.
         */
        public fun openLegalAgreement(enrollmentFlowId: Int = -1, isSmsFlow: Boolean = false, regToken: String? = StringDecryptor.decrypt("", ""), isSocial: Boolean = false): NavDirections {
            return EnrollmentDirections.OpenLegalAgreementDirections(enrollmentFlowId, isSmsFlow, regToken, isSocial)
        }

        public fun openEmeaLegalAgreement(enrollmentFlowId: Int = -1, isSmsFlow: Boolean = false, regToken: String? = StringDecryptor.decrypt("", ""), isSocial: Boolean = false): NavDirections {
            return EnrollmentDirections.OpenEmeaLegalAgreementDirections(enrollmentFlowId, isSmsFlow, regToken, isSocial)
        }
    }
}
