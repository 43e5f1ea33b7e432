/*
 * Listens for SeapMobile RASP results and reacts to one of them: a non-secure-environment report
 * is logged and sets the application's shared non-secure flag to true. Every other detection
 * callback does nothing.
 */
package app.auth.prefs

import app.alerts.util.DebugLog

import com.zaldetra.global.myuconnect.application.FcaApplication
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.obdavia.seapsdk.SeapMobile

class DriveDataBinder : SeapMobile.SeapRASPListener {

	override fun onNonSecureEnvironment() {
		DebugLog.log(StringDecryptor.decrypt("", ""))
		FcaApplication.getNonSecureEnvironment().setValue(true)
	}

	override fun onMalwareOnboard() = Unit
	override fun onMitmDetected() = Unit
	override fun onBinaryTampering() = Unit
	override fun onReverseEngineering() = Unit
	override fun onMemoryTampering() = Unit
	override fun onIdentityAnomaly() = Unit
	override fun onUnknown() = Unit
	override fun onSafe() = Unit

	/**
	 * Errors are only logged, with the category and code joined between two decrypted strings; the
	 * non-secure flag is left unchanged.
	 */
	override fun onError(category: Int, errorCode: Int) {
		DebugLog.log(
			StringDecryptor.decrypt("", "") +
					category +
					StringDecryptor.decrypt("", "") +
					errorCode
		)
	}
}
