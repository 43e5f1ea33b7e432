/*
 * Builds the navigation steps of the enrollment flow. A caller asks the shared `actions` factory
 * for a step, and each factory method wraps its arguments in a `NavDirections` value. That value's
 * `actionId` picks the destination, and its `arguments` getter packs the fields into a new
 * `Bundle`. The two legal agreement directions carry the same four fields and differ only in their
 * action id. The country/language step carries no arguments.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

object EnrollmentFlowDirections {

    /**
     * The factory holds no state, so one instance serves every caller.
     */
    val actions = EnrollmentFlowActions()

    class EnrollmentFlowActions {
        // The defaults match those of `OpenPasswordEnrollmentDirections`, so calling
        // `openPasswordEnrollment()` gives flow id -1 with both flags false.
        fun openPasswordEnrollment(
            isTheRegistrationFlow: Boolean = false,
            enrollmentFlowId: Int = -1,
            isSmsFlow: Boolean = false
        ): NavDirections {
            return OpenPasswordEnrollmentDirections(isTheRegistrationFlow, enrollmentFlowId, isSmsFlow)
        }

        fun openCountryLanguage(): NavDirections {
            // The step needs no arguments, so the plain `ActionOnlyNavDirections` is enough and
            // its `Bundle` is empty.
            return ActionOnlyNavDirections(R.id.openCountryLanguageFragment)
        }

        // The `regToken` default is computed by `StringDecryptor.decrypt` on each call that omits
        // it. Because the parameter is nullable, a caller may also pass null.
        fun openLegalAgreement(
            enrollmentFlowId: Int = -1,
            isSmsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            isSocial: Boolean = false
        ): NavDirections {
            return OpenLegalAgreementDirections(enrollmentFlowId, isSmsFlow, regToken, isSocial)
        }

        // This method has the same parameters and defaults as `openLegalAgreement`. Only the
        // destination of the returned directions differs.
        fun openEmeaLegalAgreement(
            enrollmentFlowId: Int = -1,
            isSmsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            isSocial: Boolean = false
        ): NavDirections {
            return OpenEmeaLegalAgreementDirections(enrollmentFlowId, isSmsFlow, regToken, isSocial)
        }
    }

    /**
     * Being a data class, two instances with equal fields compare equal. `toString` is replaced
     * below.
     */
    data class OpenPasswordEnrollmentDirections(
        val isTheRegistrationFlow: Boolean = false,
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false
    ): NavDirections {

        override val actionId: Int
            get() = R.id.openPasswordEnrollmentFragment
        /**
         * A new `Bundle` is built on every read, so changing a returned bundle does not alter this
         * object or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Each key string comes from `StringDecryptor`. The destination gets a value back
                // only if it reads it under the same key.
                result.putBoolean(StringDecryptor.decrypt("", ""),
                    this.isTheRegistrationFlow
                )
                result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSmsFlow)
                return result
            }

        /**
         * The text is built from decrypted label pieces, each followed by its field value, and
         * ends with ")".
         */
        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + isTheRegistrationFlow +
                StringDecryptor.decrypt("", "") + enrollmentFlowId +
                StringDecryptor.decrypt("", "") + isSmsFlow + ")"
        }
    }

    data class OpenLegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val isSocial: Boolean = false
    ): NavDirections {

        /**
         * This action id is the only thing that sets this class apart from
         * `OpenEmeaLegalAgreementDirections`.
         */
        override val actionId: Int
            get() = R.id.openLegalAgreementFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSmsFlow)
                // `putString` accepts null, so a null `regToken` reaches the destination as a
                // stored null entry.
                result.putString(StringDecryptor.decrypt("", ""), this.regToken)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSocial)
                return result
            }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + enrollmentFlowId +
                StringDecryptor.decrypt("", "") + isSmsFlow +
                StringDecryptor.decrypt("", "") + regToken +
                StringDecryptor.decrypt("", "") + isSocial + ")"
        }
    }

    data class OpenEmeaLegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val isSocial: Boolean = false
    ): NavDirections {

        /**
         * The fields and bundle layout are the same as in `OpenLegalAgreementDirections`. Only
         * this action id differs.
         */
        override val actionId: Int
            get() = R.id.openEmeaLegalAgreementFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSmsFlow)
                result.putString(StringDecryptor.decrypt("", ""), this.regToken)
                result.putBoolean(StringDecryptor.decrypt("", ""), this.isSocial)
                return result
            }

        override fun toString(): String {
            return StringDecryptor.decrypt("", "") + enrollmentFlowId +
                StringDecryptor.decrypt("", "") + isSmsFlow +
                StringDecryptor.decrypt("", "") + regToken +
                StringDecryptor.decrypt("", "") + isSocial + ")"
        }
    }
}
