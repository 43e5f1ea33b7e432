/*
 * Builds the navigation action that opens the biometric-login screen during enrollment. The
 * companion factory wraps four values into an ActionEnableBiometricLogin, whose actionId names the
 * destination and whose arguments getter packs them into a new Bundle on each read.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * The private constructor leaves the companion as the only entry point.
 */
class EnableBiometricLoginDirections private constructor() {
  public data class ActionEnableBiometricLogin(
    val isFaceIdEnabled: Boolean = false,
    val isBiometricEnabled: Boolean = false,
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.openEnableBiometricLoginFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys come from StringDecryptor.decrypt, so the receiving screen must read each value
        // under the same key.
        result.putBoolean(StringDecryptor.decrypt("", ""), isFaceIdEnabled)
        result.putBoolean(StringDecryptor.decrypt("", ""), isBiometricEnabled)
        result.putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
        result.putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
        return result
      }
  }

  public companion object {
    public fun actionEnableBiometricLogin(
      faceIdEnabled: Boolean = false,
      biometricEnabled: Boolean = false,
      enrollmentFlowId: Int = -1,
      smsFlow: Boolean = false,
    ): NavDirections = ActionEnableBiometricLogin(faceIdEnabled, biometricEnabled, enrollmentFlowId,
        smsFlow)
  }
}
