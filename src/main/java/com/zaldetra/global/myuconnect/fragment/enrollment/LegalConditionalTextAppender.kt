/*
 * Builds legal text into a SpannableStringBuilder whose content depends on the fragment's view
 * model. The final localized string is always appended, and four more pieces are added before it
 * only when account creation is allowed.
 */
package com.zaldetra.global.myuconnect.fragment.enrollment

import android.text.SpannableStringBuilder

import app.util.localize
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class LegalConditionalTextAppender(private val fragment: LegalAgreementFragment):(SpannableStringBuilder)-> Unit{
    override fun invoke(builder: SpannableStringBuilder) {
        appendLegalText(builder)
    }

    private fun appendLegalText(builder: SpannableStringBuilder) =
            with(builder){
                // Checked on each invocation, so the output follows the view model's state at call
                // time rather than at construction.
                if(fragment.createAccountViewModel.isAccountCreationAllowed()){
                    append(localize(StringDecryptor.decrypt("", "")))
                    append(StringDecryptor.decrypt("", ""))
                    append(localize(StringDecryptor.decrypt("", "")))
                    append(StringDecryptor.decrypt("", ""))
                }
                append(localize(StringDecryptor.decrypt("", "")))
            }

}
