/*
 * Defines the onboarding flow's navigation actions for a legal-terms dialog, the legal-agreement
 * screen and the account-created screen. Callers use the companion functions, which pass their
 * parameters straight into the data classes. Each data class reports a fixed actionId and builds a
 * new Bundle from its fields every time arguments is read. The factory parameters smsFlow and
 * social feed the isSmsFlow and isSocial fields.
 */
package app.enrollment.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class OnboardingFlowDirections private constructor() {
  public data class ActionLegalTermsDialog(
    val contentText: String?,
    val title: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.openDialogLegalTerms

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString accepts a null value, so a null contentText or title is stored as a null entry
        // and is not skipped.
        result.putString(StringDecryptor.decrypt("", ""), contentText)
        result.putString(StringDecryptor.decrypt("", ""), title)
        return result
      }
  }

  public data class ActionLegalAgreement(
    val enrollmentFlowId: Int = -1,
    val isSmsFlow: Boolean = false,
    val regToken: String? = StringDecryptor.decrypt("", ""),
    val isSocial: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.openLegalAgreementFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt(StringDecryptor.decrypt("", ""), enrollmentFlowId)
        result.putBoolean(StringDecryptor.decrypt("", ""), isSmsFlow)
        result.putString(StringDecryptor.decrypt("", ""), regToken)
        result.putBoolean(StringDecryptor.decrypt("", ""), isSocial)
        return result
      }
  }

  public data class ActionAccountCreated(
    val isConnectedExistingUserFlow: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.openAccountCreatedSuccessfullyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean(StringDecryptor.decrypt("", ""), isConnectedExistingUserFlow)
        return result
      }
  }

  public companion object {
    public fun actionAccountCreated(isConnectedExistingUserFlow: Boolean = false): NavDirections =
        ActionAccountCreated(isConnectedExistingUserFlow)

    public fun actionLegalAgreement(
      enrollmentFlowId: Int = -1,
      smsFlow: Boolean = false,
      regToken: String? = StringDecryptor.decrypt("", ""),
      social: Boolean = false,
    ): NavDirections = ActionLegalAgreement(enrollmentFlowId, smsFlow, regToken, social)

    public fun actionLegalTermsDialog(contentText: String?, title: String?): NavDirections =
        ActionLegalTermsDialog(contentText, title)
  }
}
