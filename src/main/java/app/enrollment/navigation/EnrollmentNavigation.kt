/*
 * Builds androidx Navigation NavDirections for the enrollment screens. Each companion factory
 * passes its parameters, by position, to a data class that pairs one fixed action id with a Bundle
 * of arguments. Unset flow ids default to -1 and unset flags to false. Each Bundle key comes from
 * a StringDecryptor.decrypt call, and the receiving screen must read values under the same keys.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EnrollmentNavigation {
    /**
     * Factory parameter names differ from the property names they fill (smsFlow fills isSmsFlow,
     * flowId fills enrollmentFlowId). Only argument order links them.
     */
    companion object {

        /**
         * Only flowId is required. Leaving out email gives null, which is then put into the Bundle
         * as null.
         */
        fun getStartedDirections(
            flowId: Int,
            email: String? = null
        ): NavDirections = GetStartedDirections(flowId, email)

        fun enrollmentLoginSelfDirections(
            flowId: Int = -1,
            smsFlow: Boolean = false
        ): NavDirections = EnrollmentLoginSelfDirections(flowId, smsFlow)

        /**
         * The arguments are passed by position, and four of them are Boolean. Swapping smsFlow and
         * isSocial here would still compile but send each value under the other's key.
         */
        fun createProfileDirections(
            toTheRegistrationFlow: Boolean = false,
            flowId: Int = -1,
            smsFlow: Boolean = false,
            isSocial: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", "")
        ): NavDirections = CreateProfileDirections(
            toTheRegistrationFlow,
            flowId,
            smsFlow,
            isSocial,
            regToken
        )

        /**
         * Here regToken comes before isSocial, matching the LegalAgreementDirections constructor.
         */
        fun legalAgreementDirections(
            flowId: Int = -1,
            smsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            isSocial: Boolean = false
        ): NavDirections = LegalAgreementDirections(flowId, smsFlow, regToken, isSocial)

        /**
         * Takes the same parameters as legalAgreementDirections. The result differs only in its
         * action id.
         */
        fun emeaLegalAgreementDirections(
            flowId: Int = -1,
            smsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            isSocial: Boolean = false
        ): NavDirections = EmeaLegalAgreementDirections(
            flowId,
            smsFlow,
            regToken,
            isSocial
        )
    }

    /**
     * Equality and hashCode of a data class use only the constructor properties, so actionId is
     * not compared.
     */
    data class GetStartedDirections(
        val flowId: Int,
        val email: String? = null
    ) : NavDirections {
        override val actionId = R.id.openGetStartedFragment

        /**
         * The getter builds a new Bundle, and calls decrypt for each key, every time arguments is
         * read.
         */
        override val arguments
            get() = Bundle().apply {
                // putString accepts a null value, so a missing email still gets an entry under its
                // key.
                putString(StringDecryptor.decrypt("", ""), email)
                putInt(StringDecryptor.decrypt("", ""), flowId)

            }
    }

    data class EnrollmentLoginSelfDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_enrollmentLoginFragment_self

        override val arguments
            get() = Bundle().apply {
                putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
            }
    }

    /**
     * The three Boolean flags go into the Bundle under separate keys, so the order of the put
     * calls does not affect what is read back.
     */
    data class CreateProfileDirections(
        val isTheRegistrationFlow: Boolean = false,
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
        val isSocial: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", "")
    ) : NavDirections {
        override val actionId = R.id.openCreateProfileFragment

        override val arguments
            get() = Bundle().apply {
                putBoolean(StringDecryptor.decrypt("", ""), isTheRegistrationFlow)
                putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
                putBoolean(StringDecryptor.decrypt("", ""), isSocial)
                // A null regToken is stored as null under this key.
                putString(StringDecryptor.decrypt("", ""), regToken)
            }
    }

    /**
     * Holds the same fields and builds the same Bundle as EmeaLegalAgreementDirections.
     */
    data class LegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val isSocial: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.openLegalAgreementFragment

        override val arguments
            get() = Bundle().apply {
                putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
                putString(StringDecryptor.decrypt("", ""), regToken)
                putBoolean(StringDecryptor.decrypt("", ""), isSocial)
            }
    }

    data class EmeaLegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val isSmsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val isSocial: Boolean = false
    ) : NavDirections {
        /**
         * This action id is the only thing that sets this class apart from
         * LegalAgreementDirections.
         */
        override val actionId = R.id.openEmeaLegalAgreementFragment

        override val arguments
            get() = Bundle().apply {
                putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
                putString(StringDecryptor.decrypt("", ""), regToken)
                putBoolean(StringDecryptor.decrypt("", ""), isSocial)
            }
    }
}
