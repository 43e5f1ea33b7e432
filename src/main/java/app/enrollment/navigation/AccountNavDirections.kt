/*
 * Describes four navigation targets in the account enrollment flow as NavDirections data classes.
 * Each one pairs a fixed action resource id with typed fields and turns those fields into a Bundle
 * whenever its arguments are read. The companion factory builds each target with the same defaults
 * as its constructor and returns it as the plain NavDirections type, so callers never depend on
 * the concrete class.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The class itself has no instance members and serves only as an enclosing scope for the direction
 * types and the factory.
 */
class AccountNavDirections {
    /**
     * Every field has a default, so callers pass only the values they need. The flow id falls back
     * to -1 when none is given.
     */
    data class EnableBiometricLoginDirections(
        val faceIdEnabled: Boolean = false,
        val biometricEnabled: Boolean = false,
        val enrollmentFlowId: Int = -1,
        val smsFlow: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.openEnableBiometricLoginFragment

        /**
         * This is a getter, so each read builds a new Bundle from the fields. The receiving screen
         * must read the same keys with the same types, in this order: Boolean, Boolean, Int,
         * Boolean.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean(StringDecryptor.decrypt("", ""), this@EnableBiometricLoginDirections.faceIdEnabled)
                putBoolean(StringDecryptor.decrypt("", ""), this@EnableBiometricLoginDirections.biometricEnabled)
                putInt(StringDecryptor.decrypt("", ""), this@EnableBiometricLoginDirections.enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), this@EnableBiometricLoginDirections.smsFlow)
            }
    }

    /**
     * It has the same fields and Bundle layout as EmeaLegalAgreementDirections. Only actionId
     * differs, so identical arguments lead to a different destination.
     */
    data class LegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val smsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val social: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.openLegalAgreementFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt(StringDecryptor.decrypt("", ""), this@LegalAgreementDirections.enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), this@LegalAgreementDirections.smsFlow)
                putString(StringDecryptor.decrypt("", ""), this@LegalAgreementDirections.regToken)
                putBoolean(StringDecryptor.decrypt("", ""), this@LegalAgreementDirections.social)
            }
    }

    data class AccountCreatedSuccessDirections(
        val connectedExistingUserFlow: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.openAccountCreatedSuccessfullyFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The single Boolean is the only argument this destination receives.
                putBoolean(
                    StringDecryptor.decrypt("", ""),
                    this@AccountCreatedSuccessDirections.connectedExistingUserFlow,
                )
            }
    }

    data class EmeaLegalAgreementDirections(
        val enrollmentFlowId: Int = -1,
        val smsFlow: Boolean = false,
        val regToken: String? = StringDecryptor.decrypt("", ""),
        val social: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.openEmeaLegalAgreementFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putInt(StringDecryptor.decrypt("", ""), this@EmeaLegalAgreementDirections.enrollmentFlowId)
                putBoolean(StringDecryptor.decrypt("", ""), this@EmeaLegalAgreementDirections.smsFlow)
                putString(StringDecryptor.decrypt("", ""), this@EmeaLegalAgreementDirections.regToken)
                putBoolean(StringDecryptor.decrypt("", ""), this@EmeaLegalAgreementDirections.social)
            }
    }

    /**
     * Each factory function repeats its constructor's defaults, so these defaults must change
     * together with the constructor's.
     */
    companion object NavDirectionsFactory {
        fun legalAgreement(
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            social: Boolean = false
        ): NavDirections {
            return LegalAgreementDirections(enrollmentFlowId, smsFlow, regToken, social)
        }

        fun enableBiometricLogin(
            faceIdEnabled: Boolean = false,
            biometricEnabled: Boolean = false,
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false
        ): NavDirections {
            return EnableBiometricLoginDirections(faceIdEnabled, biometricEnabled, enrollmentFlowId, smsFlow)
        }

        fun accountCreatedSuccess(connectedExistingUserFlow: Boolean = false): NavDirections {
            return AccountCreatedSuccessDirections(connectedExistingUserFlow)
        }

        fun emeaLegalAgreement(
            enrollmentFlowId: Int = -1,
            smsFlow: Boolean = false,
            regToken: String? = StringDecryptor.decrypt("", ""),
            social: Boolean = false
        ): NavDirections {
            return EmeaLegalAgreementDirections(enrollmentFlowId, smsFlow, regToken, social)
        }
    }
}
