/*
 * Builds Navigation Component directions for the screens reached from registration. The companion
 * factory methods take flow flags and ids, with defaults, and wrap them in one data class per
 * destination. Each data class implements NavDirections, pairing an R.id action id with an
 * arguments Bundle built on every read. A caller hands the result to a NavController, which reads
 * actionId and arguments. The Bundle keys come from StringDecryptor.decrypt, so a receiving screen
 * has to read the same keys.
 */
package app.enrollment.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

	class RegistrationFragmentDirections {
	companion object ActionFactory {
		/**
		 * The factory defaults match the data class defaults: enrollmentFlowId is -1 when no flow
		 * id is given, and registrationFlow is true. Each factory returns the NavDirections
		 * interface, so callers don't depend on the concrete action class.
		 */
		fun openCreatePassword(registrationFlow : Boolean = true, enrollmentFlowId : Int = -1, smsFlow : Boolean = false ): NavDirections = OpenCreatePasswordAction(
				registrationFlow, enrollmentFlowId, smsFlow)
		fun openEnableBiometricLogin(faceIdEnabled : Boolean = false, biometricEnabled : Boolean = false, enrollmentFlowId : Int = -1, smsFlow : Boolean = false ): NavDirections = OpenEnableBiometricLoginAction(
				faceIdEnabled, biometricEnabled, enrollmentFlowId, smsFlow)
		/**
		 * Kotlin evaluates the regToken default expression on each call that omits it, so
		 * StringDecryptor.decrypt runs once per such call.
		 */
		fun openLegalAgreement(enrollmentFlowId : Int = -1, smsFlow : Boolean = false,
													regToken : String? =  StringDecryptor.decrypt("", ""), social : Boolean = false ): NavDirections = OpenLegalAgreementAction(
				enrollmentFlowId, smsFlow, regToken, social)
		/**
		 * Takes the same arguments as openLegalAgreement but builds a different action class,
		 * which targets a different action id.
		 */
		fun openEmeaLegalAgreement(enrollmentFlowId : Int = -1, smsFlow : Boolean = false,
														regToken : String? =  StringDecryptor.decrypt("", ""), social : Boolean = false ): NavDirections = OpenEmeaLegalAgreementAction(
				enrollmentFlowId, smsFlow, regToken, social)
		/**
		 * Carries only one flag, so this destination gets no enrollment id or SMS information.
		 */
		fun openAccountCreatedSuccessfully(connectedExistingUserFlow : Boolean = false ): NavDirections = OpenAccountCreatedSuccessfullyAction(
				connectedExistingUserFlow)
	}
	
	/**
	 * Being a data class gives value equality, so two actions with the same flags compare equal.
	 */
	data class OpenCreatePasswordAction(
		val registrationFlow: Boolean = true,
		val enrollmentFlowId : Int = -1,
		val smsFlow : Boolean = false
	) : NavDirections {
		override val actionId = R.id.openCreatePasswordFragment
		override val arguments: Bundle
			/**
			 * Builds a new Bundle on each read, so a change a caller makes to one returned Bundle
			 * does not reach the next read.
			 */
			@SuppressLint("DefaultLocale") get() {
        val result = Bundle()
					result.putBoolean(StringDecryptor.decrypt("", ""), this.registrationFlow)
					// The -1 default is stored as is, so the receiver gets -1 when no flow id was
					// given.
					result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.smsFlow)
				return result
			}
				}
	
				data class OpenEnableBiometricLoginAction(
		val faceIdEnabled: Boolean = false,
		val biometricEnabled: Boolean = false,
		val enrollmentFlowId : Int = -1,
		val smsFlow : Boolean = false
	) : NavDirections {
		override val actionId = R.id.openEnableBiometricLoginFragment
		override val arguments: Bundle
			/**
			 * The keys are written in the same order as the constructor fields; Bundle lookup is
			 * by key, so the order carries no meaning.
			 */
			@SuppressLint("DefaultLocale") get() {
        val result = Bundle()
					result.putBoolean(StringDecryptor.decrypt("", ""), this.faceIdEnabled)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.biometricEnabled)
					result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.smsFlow)
				return result
			}
				}
	
				data class OpenLegalAgreementAction(
		val enrollmentFlowId: Int = -1,
		val smsFlow: Boolean = false,
		val regToken: String? = StringDecryptor.decrypt("", ""),
		val social: Boolean = false
	) : NavDirections {
		override val actionId = R.id.openLegalAgreementFragment
		override val arguments: Bundle
			@SuppressLint("DefaultLocale") get() {
        val result = Bundle()
					result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.smsFlow)
					// Bundle.putString accepts null, so a null regToken is stored as a null value
					// under its key.
					result.putString(StringDecryptor.decrypt("", ""), this.regToken)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.social)
				return result
			}
				}
	
				data class OpenEmeaLegalAgreementAction(
		val enrollmentFlowId: Int = -1,
		val smsFlow: Boolean = false,
		val regToken: String? = StringDecryptor.decrypt("", ""),
		val social: Boolean = false
	) : NavDirections {
		/**
		 * Shares the argument layout of OpenLegalAgreementAction; only this action id differs.
		 */
		override val actionId = R.id.openEmeaLegalAgreementFragment
		override val arguments: Bundle
			@SuppressLint("DefaultLocale") get() {
        val result = Bundle()
					result.putInt(StringDecryptor.decrypt("", ""), this.enrollmentFlowId)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.smsFlow)
					result.putString(StringDecryptor.decrypt("", ""), this.regToken)
					result.putBoolean(StringDecryptor.decrypt("", ""), this.social)
				return result
			}
				}
	
				data class OpenAccountCreatedSuccessfullyAction(
		val connectedExistingUserFlow: Boolean = false
	) : NavDirections {
		override val actionId = R.id.openAccountCreatedSuccessfullyFragment
		override val arguments: Bundle
			@SuppressLint("DefaultLocale") get() {
        val result = Bundle()
					// This is the only argument, so the destination receives a single boolean.
					result.putBoolean(StringDecryptor.decrypt("", ""), this.connectedExistingUserFlow)
				return result
			}
				}
	
				}
