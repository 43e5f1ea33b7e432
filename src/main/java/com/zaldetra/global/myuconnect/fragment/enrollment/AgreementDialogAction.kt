/*
 * Builds a message of two or three paragraphs, each a decrypted prefix plus localized text, then
 * shows it in a pop-up with a localized title and two localized buttons.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import app.alerts.util.PopUpDialogHelper
import app.util.TextHelper
import com.zaldetra.global.myuconnect.model.enrollment.isAddNewVinNewFlow
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

/**
 * Shows the agreement pop-up built from localized paragraphs.
 */
object AgreementDialogAction : (Unit) -> Unit {
  override fun invoke(value: Unit) {
    showAgreementDialog(value)
  }

  fun showAgreementDialog(unit: Unit) {
    // The first two paragraphs always appear, each ending with a line break and then a blank line.
    val agreementMessage = buildString {
      append(StringDecryptor.decrypt("", ""))
      appendLine(TextHelper.localize(StringDecryptor.decrypt("", "")))
      appendLine()
      append(StringDecryptor.decrypt("", ""))
      appendLine(TextHelper.localize(StringDecryptor.decrypt("", "")))
      appendLine()
      val configValue = StringDecryptor.decrypt("", "")
      val matchesConfig = configValue == StringDecryptor.decrypt("", "") ||
        configValue == StringDecryptor.decrypt("", "")
      // The last paragraph is left out only for a matching value within the add-VIN flow.
      if (!matchesConfig || !isAddNewVinNewFlow()) {
        // This paragraph ends without a line break, so the message has no trailing blank line.
        append(StringDecryptor.decrypt("", ""))
        append(TextHelper.localize(StringDecryptor.decrypt("", "")))
      }
    }

    // The title, the built message and both button labels go to the pop-up helper in that order.
    PopUpDialogHelper.showPopUpWithStrings(
      TextHelper.localize(StringDecryptor.decrypt("", "")),
      agreementMessage,
      arrayListOf(
        TextHelper.localize(StringDecryptor.decrypt("", "")),
        TextHelper.localize(StringDecryptor.decrypt("", "")),
      ),
      1011,
    )
  }
}
