/*
 * Registers an account in two remote steps. It first fetches a UID for the credentials, then sends
 * RegisterParams built from the form fields and the view model's step flags. Two fields of the
 * Gigya response decide whether the view model validates or saves the email. A Failure from either
 * step is passed to handleFailure.
 */
package app.enrollment.viewmodel

import app.account.api.Result2
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import com.gigya.android.sdk.api.GigyaApiResponse
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineScope

class RegisterBlock(
    private val vm: EnrollmentViewModel2,
    private val email: String,
    private val password: String,
    private val rememberMe: Boolean,
    private val firstName: String,
    private val lastName: String,
    private val country: String,
    private val apiKey: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The same variable holds the fetchUid outcome and then the register outcome, so the later
        // checks see whichever step ran last.
        var result: Result2<*>? =
            vm.repository.fetchUid(email, password)
        if (result is Result2.Success<*>) {
            // This cast assumes fetchUid's Success data is a String.
            val uid: String = result.data as String
            // Step flags still null in their LiveData are sent as false, and termsAndConditions is
            // always sent as true.
            val registerParams =
                RegisterParams(
                    firstName = firstName,
                    lastName = lastName,
                    password = password,
                    email = email,
                    UID = uid,
                    termsAndConditions = true,
                    stepOneDone = vm.stepOneDone.value ?: false,
                    stepTwoDone = vm.stepTwoDone.value ?: false,
                    stepThreeDone = vm.stepThreeDone.value ?: false,
                    stepFourDone = vm.stepFourDone.value ?: false,
                    country = country
                )

            result = vm.authService.register(uid, registerParams, vm.currentToken())

            // A null register result is turned into a Failure so that it reaches handleFailure
            // instead of being ignored.
            if (result == null)
                result = Result2.Failure(Exception(StringDecryptor.decrypt("", "")))
        }

        if (result is Result2.Success<*>) {
            // This unchecked cast assumes a successful register call returns a GigyaApiResponse.
            val gigyaResponse = (result as Result2.Success<GigyaApiResponse>).data
            val responseField = gigyaResponse.getField(StringDecryptor.decrypt("", ""), String::class.java)
            val responseFlag = gigyaResponse.getField(StringDecryptor.decrypt("", ""), Boolean::class.java)

            // Only an explicit false flag together with rememberMe leads to validation
            if (responseFlag == false && rememberMe) {
                vm.validateEmail(responseField)
            } else {
                vm.saveEmail(responseField)
            }

        } else if (result is Result2.Failure)
            // A result that is neither Success nor Failure, including a null from fetchUid, leads
            // to no action.
            vm.handleFailure(result)
    }
}
