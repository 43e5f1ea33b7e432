/*
 * Checks an email address in stages and emits each stage into a LiveData scope: null when no check
 * applies, a local pattern result, then Loading, then the outcome of an account lookup. The checks
 * use the view model's needsLogin flag and its auth service.
 */
package app.enrollment.viewmodel

import androidx.lifecycle.LiveDataScope
import app.account.api.Result2
import app.util.TextHelper
import com.zaldetra.global.myuconnect.viewmodel.enrollment.EmailValidation
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

internal class EmailValidationBlock(
    val email: String?,
    val viewModel: EnrollmentViewModel2
) {
    suspend operator fun invoke(scope: LiveDataScope<Result2<EmailValidation>?>) {
        // A null needsLogin value counts as not true, so the block emits null and stops.
        if (email.isNullOrEmpty() || viewModel.needsLogin.value != true) {
            scope.emit(null)
            return
        }

        // The pattern is a decrypted string passed through TextHelper.localize. It must be a valid
        // Regex, and matches requires the whole email to fit it.
        val emailRegex = TextHelper.localize(StringDecryptor.decrypt("", ""))
        if (!Regex(emailRegex).matches(email)) {
            scope.emit(Result2.Success(EmailValidation.NOT_AN_EMAIL))
            return
        }

        // Loading is only emitted once the local check passes.
        scope.emit(Result2.Loading)

        when (val result = viewModel.authService.hasAccount(email)) {
            is Result2.Success -> {
                val emailStatus =
                    if (result.data) EmailValidation.EMAIL_ALREADY_EXISTS else EmailValidation.EMAIL_VALID
                scope.emit(Result2.Success(emailStatus))
            }
            else -> {
                // Every non-Success result is turned into a Failure with a fixed message, and the
                // service's own error is dropped.
                scope.emit(Result2.Failure(Exception(StringDecryptor.decrypt("", ""))))
            }
        }
    }
}
