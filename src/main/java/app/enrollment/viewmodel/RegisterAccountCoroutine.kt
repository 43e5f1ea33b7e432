/*
 * Registers an account in two stages that share one result variable: it first gets a token from
 * repository.loginForToken, then, only if that succeeds, calls authService.createAccount with
 * RegisterParams built around the token. A login failure therefore skips account creation and
 * reaches the same failure handling. A success, or a failure with code 206002, ends in saveEmail
 * with a uid, while other failures go to handleFailure.
 */
package app.enrollment.viewmodel

import app.account.api.Result2 as Result
import app.account.api.ApiException2 as ApiException
import app.alerts.util.DebugLog
import com.zaldetra.global.myuconnect.model.enrollment.RegisterParams
import com.gigya.android.sdk.account.models.GigyaAccount
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineScope

// Registers a new account with the given user info
suspend fun EnrollmentViewModel2.registerAccountCoroutine(
    scope: CoroutineScope,
    email: String,
    password: String,
    firstName: String,
    lastName: String,
    apiKey: String,
    apiSecret: String
) {
    // Get a token first
    
    var result: Result<*> = repository.loginForToken(email, password)

    // If token obtained, perform registration
    if (result is Result.Success<*>) {
        val jwtData = result.data as String
        
        // Step flags that are still null are sent as false.
        val registerParams = RegisterParams(
            firstName,
            lastName,
            password,
            email,
            jwtData,
            true,
            stepOneDone.value ?: false,
            stepTwoDone.value ?: false,
            stepThreeDone.value ?: false,
            stepFourDone.value ?: false
        )
        
        DebugLog.log("${scope.javaClass.simpleName}${StringDecryptor.decrypt("", "")}")
        // A null response from createAccount becomes a Failure, so the when below always receives
        // a Result.
        result = authService.createAccount(apiKey, apiSecret, registerParams) ?: Result.Failure(
            Exception(StringDecryptor.decrypt("", ""))
        )
    }
    
    when (result) {
        is Result.Success<*> -> {
            
            val account = result.data as GigyaAccount

            // Unverified accounts turn errorsEnabled off, and checkStatus reads this flag to
            // choose validateEmail over onSessionStarted.
            if (!account.isVerified) {
                errorsEnabled = false
            }
            
            saveEmail(account.uid)
        }

        is Result.Failure -> {
            // On error 206002, take the UID from the error data
            if ((result.error as? ApiException)?.error?.errorCode == 206002) {
                val errorData = (result.error as? ApiException)?.error?.data
                // The error data must parse to a JSON object, and the uid is read as a string from
                // one of its fields.
                val jsonObj = JsonParser.parseString(errorData) as JsonObject
                val uid = jsonObj.get(StringDecryptor.decrypt("", "")).asString
                
                
                saveEmail(uid)
            } else {
                handleFailure(result)
            }
        }

        else -> {}
    }
}
