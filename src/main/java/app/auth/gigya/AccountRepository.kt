/*
 * Runs account sign-in and session setup through the Gigya SDK, then exchanges the result for AWS
 * Cognito credentials and reports the outcome through the Volley success and error listeners given
 * to the constructor. Most entry points build a parameter map and pass it to gigya.send,
 * gigya.login, gigya.verifyLogin or gigya.getAccount, together with a callback that receives this
 * repository. handleResponse and handleError branch on the method and error code. They either
 * continue the flow (sendUpdate, sendOtpRequest, loginWithParams, fetchAwsObject) or end it
 * through reportError and reportFailure. Two mutable fields, pendingToken and loginInProgress,
 * carry state from one step to a later one.
 */
package app.auth.gigya

import android.content.Context
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import app.account.api.LoadingIndicator
import app.account.api.VehicleRepository
import app.alerts.util.AnalyticsAgent
import app.alerts.util.DebugLog
import app.alerts.util.NetworkHelper
import app.auth.sso.SessionStore
import app.cognito.CognitoIdentityProvider
import app.network.ActivityBinding
import app.network.SessionHandler
import app.util.BiometricHelper
import app.util.TextHelper
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.android.volley.Response
import com.android.volley.VolleyError
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.connect.request.gson.base.ApiException
import com.zaldetra.global.myuconnect.data.local.PreferencesDao
import com.zaldetra.global.myuconnect.data.local.UnitPreferencesDao
import com.zaldetra.global.myuconnect.model.LambdaAwsObject
import com.zaldetra.global.myuconnect.model.enrollment.checkEnrollmentVisibility
import com.zaldetra.global.myuconnect.model.enrollment.isSelfRegistrationVisible
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.network.adapter.RestAdapter
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the collaborators for one sign-in flow. Only the two listeners and the activity have no
 * default; the other dependencies default to application-wide instances, and ioDispatcher can be
 * swapped in tests. Both listeners are nullable, and when errorListener is null every error path
 * below ends silently.
 */
class AccountRepository(
        val successListener: Response.Listener<String>?,
        val errorListener: Response.ErrorListener?,
        var activity: MyBaseActivity?,
        val preferences: PreferencesDao? = null,
        val unitPreferences: UnitPreferencesDao? = null,
        val context: Context = FcaApplication.getAppContext(),
        val gigya: Gigya<GigyaAccount> = Gigya.getInstance(GigyaAccount::class.java),
        val store: SessionStore = FcaApplication.sessionStore(),
        val loadingView: LoadingIndicator? = FcaApplication.loadingIndicator(),
        val userSession: SessionHandler = FcaApplication.sessionHandler(),
        val viewModel: ActivityBinding = FcaApplication.activityBinding(),
        val awsService: VehicleRepository = FcaApplication.vehicleRepository(),
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

) {
    /**
     * Written by submitTokenLogin, loginWithToken and the error handlers whenever an error payload
     * carries the token key. Read later by sendTokenCheck, sendOtpRequest and handleUserData, so
     * it must be set before those run or they send a stale or null value.
     */
    var pendingToken: String? = null
    /**
     * Set to true only by loginWithRegistration and to false by loginWithCredentials. It decides
     * whether error 200009 is passed to the error listener with extra fields, or shown as a toast
     * followed by a retry through loginWithParams.
     */
    var loginInProgress = false
    val logTag = StringDecryptor.decrypt("", "")

    /**
     * Sends the code under a single key to a fixed API path; the path and this repository go to
     * ListenerResponseCallback.
     */
    fun sendCodeRequest(code: String) {
        val path = StringDecryptor.decrypt("", "")
        val request = mutableMapOf<String, Any>().apply {
            this[StringDecryptor.decrypt("", "")] = code
        }
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + path + " " + request)
        gigya.send(path, request, ListenerResponseCallback(path, this))
    }

    /**
     * Verifies the stored user id when the SDK session is valid. Without a valid session it
     * reports an error only if checkOnly is true; otherwise it returns without calling either
     * listener.
     */
    fun checkSession(checkOnly: Boolean) {
        // A missing session counts as invalid, so a null session never reaches verifyLogin.
        val hasValidSession = gigya.session?.isValid ?: false
        if (hasValidSession) {
            val path = StringDecryptor.decrypt("", "")
            // This empty map only appears in the log line; verifyLogin receives just the user id
            // and the callback.
            val request = mutableMapOf<String, Any>()
            DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + path + " " + request)
            gigya.verifyLogin(userSession.userId(), LoginProviderCallback(path, this))
            return
        } else if (checkOnly) {
            reportError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            return
        }
    }

    /**
     * Starts a credential login and clears loginInProgress first. A 200009 from this attempt
     * therefore takes the toast-and-retry branch in handleGigyaError and handleApiError, not the
     * detailed error report.
     */
    fun loginWithCredentials(login: String, password: String, type: Int) {
        val path = StringDecryptor.decrypt("", "")
        loginInProgress = false
        val request = mutableMapOf<String, Any>().apply {
            this[StringDecryptor.decrypt("", "")] = login
            this[StringDecryptor.decrypt("", "")] = password
            this[StringDecryptor.decrypt("", "")] = type
        }

        // The request holds the password, so only the path is logged
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + path)
        // The callback also gets the login and password, so it can act on them after the SDK
        // answers.
        gigya.login(request, GigyaLoginResultCallback(this, path, login, password))
    }

    /**
     * Unlike the other send calls, this one names POST explicitly through RestAdapter and asks the
     * SDK to parse the reply into a GigyaApiResponse.
     */
    fun sendPostRequest(value: String) {
        val path = StringDecryptor.decrypt("", "")
        val request = mapOf<String, Any>(StringDecryptor.decrypt("", "") to value)
        gigya.send(path, request, RestAdapter.HttpMethod.POST.intValue(), GigyaApiResponse::class.java, SecondaryRequestCallback(this, path, value))
    }

    /**
     * Loads the current account; the result goes to LoginErrorCallback together with a fixed path.
     */
    fun fetchAccount() {
        val path = StringDecryptor.decrypt("", "")
        gigya.getAccount(LoginErrorCallback(this, path))
    }

    /**
     * Stores the account's uid (or a fixed fallback when it is null) in the session handler and in
     * the session data, then starts sendUpdate with the account's session secret.
     * sessionData().value must already be set, because the !! below throws otherwise. The uid is
     * sent to wearables only when it is non-null.
     */
    fun onAccountLoaded(path: String, account: GigyaAccount?) {
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + path + StringDecryptor.decrypt("", "") + account)
        loadingView?.setLoggedIn(true)
        val uid = account?.getUID()
        userSession.saveUserId(uid ?: StringDecryptor.decrypt("", ""))
        awsService.sessionData().value!!.setUid(uid ?: StringDecryptor.decrypt("", ""))
        val sessionToken = account?.getSessionInfo()?.sessionSecret
        // No GigyaApiResponse is passed here, so in sendUpdate authToken is null and an activation
        // request is sent as well.
        sendUpdate(uid, sessionToken)

        uid?.let {
            sendToWearable(it)
        }
    }

    /**
     * Writes endpoint into the request under a fixed key and also passes it as the first argument
     * of gigya.login. A caller's map is changed in place; the default creates a fresh map on each
     * call. handleGigyaError and handleApiError call this with userSession.loginProvider to retry.
     */
    fun loginWithParams(endpoint: String, request: MutableMap<String, Any> = mutableMapOf()) {
        val method = StringDecryptor.decrypt("", "")
        request[StringDecryptor.decrypt("", "")] = endpoint
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method + " " + request)
        gigya.login(endpoint, request, LoginCallback(method, this, endpoint, null, null))
    }

    /**
     * Stores endpoint in pendingToken before doing anything else, because sendTokenCheck at the
     * end sends pendingToken. Both requests go out at once; the token check does not wait for the
     * first reply.
     */
    fun submitTokenLogin(tokenData: Map<String, Any>?, endpoint: String?) {
        pendingToken = endpoint

        // Create the request parameters
        val request = mutableMapOf<String, Any?>().apply {
            this[StringDecryptor.decrypt("", "")] = endpoint
            this[StringDecryptor.decrypt("", "")] = tokenData
            // Alongside endpoint and tokenData, the request carries one constant entry.
            this[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        }
        val method = StringDecryptor.decrypt("", "")

        // Send the request
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method + " " + request)
        gigya.send(method, request, RequestCallback(this, method))
        sendTokenCheck(StringDecryptor.decrypt("", ""))
    }

    /**
     * Sends one update request and sometimes an activation request. authToken comes from gResponse
     * under a fixed key; it is null when gResponse is null, the key is absent or the value is not
     * a String. Example: onAccountLoaded passes a uid and no gResponse, so the uid fills the
     * parameter and activation is also sent. handleGigyaError passes a null uid and the error
     * data; if that data holds a token, the token fills the parameter and no activation follows.
     */
    fun sendUpdate(
            uid: String?, token: String?, method: String = StringDecryptor.decrypt("", ""),
            response: String = StringDecryptor.decrypt("", ""),
            gResponse: GigyaApiResponse? = null,
            nextMethod: String? = null
    ) {

        // Define the API method for the request
        val methodPath = StringDecryptor.decrypt("", "")
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + methodPath)
        // Extract authentication token from the provided GigyaApiResponse object
        val authToken = gResponse?.asMap()?.let { it[StringDecryptor.decrypt("", "")] } as? String

        // Prepare the request parameters for the API call
        val requestParams = mutableMapOf<String, Any?>().apply {
            // Prioritize UID; fall back to the authentication token
            if (TextHelper.hasText(uid)) {
                // TextHelper.hasText decides the choice, so a blank uid falls back to authToken
                // just like a null one.
                this[StringDecryptor.decrypt("", "")] = uid
            } else {
                this[StringDecryptor.decrypt("", "")] = authToken
            }
            this[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        }

        // Send the API request with the prepared parameters
        gigya.send(
                methodPath,
                requestParams,
                GigyaResponseCallback(nextMethod, gResponse, this, authToken, method, response, methodPath)
        )

        // Additional request when no auth token was returned
        if (authToken == null) {
            // This runs right after the send above without waiting for its reply; token and uid
            // become the endpoint and secondMethod entries.
            sendActivationRequest(token, uid)
        }
    }

    /**
     * Sends pendingToken as it stands, which can be null. currentMethod only goes to the callback
     * and is not part of the request.
     */
    fun sendTokenCheck(currentMethod: String) {
        val method = StringDecryptor.decrypt("", "")
        val request = mutableMapOf<String, Any?>().apply {
            this[StringDecryptor.decrypt("", "")] = pendingToken
        }
        DebugLog.log(StringDecryptor.decrypt("", "") + pendingToken)
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method + " " + request)
        gigya.send(method, request, TokenCheckCallback(this, method, currentMethod))

    }

    /**
     * The default for secondMethod reads userSession.userId() at call time. sendUpdate passes its
     * uid explicitly, and that uid can be null.
     */
    fun sendActivationRequest(endpoint: String?, secondMethod: String? = userSession.userId()) {
        val method = StringDecryptor.decrypt("", "")
        val request = mutableMapOf<String, Any?>().apply {
            this[StringDecryptor.decrypt("", "")] = endpoint
            this[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
            this[StringDecryptor.decrypt("", "")] = secondMethod
            this[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        }

        // The request holds the session token, so only the method is logged
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method)

        gigya.send(method, request, ApiResponseCallback(this, method))
    }

    /**
     * Sets loginInProgress so that a later 200009 is reported with the extra method fields. The
     * request holds uid, key, token and two constant entries. otp is not in the request; it
     * reaches only the callback, together with uid and key.
     */
    fun loginWithRegistration(uid: String, key: String, otp: String, primaryMethod: String, token: String, isCodeActivation: Boolean) {
        val method = StringDecryptor.decrypt("", "")
        loginInProgress = true
        val loginRequest = mutableMapOf<String, Any>().apply {
            this[StringDecryptor.decrypt("", "")] = uid
            this[StringDecryptor.decrypt("", "")] = key
            this[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
            this[StringDecryptor.decrypt("", "")] = token
            this[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        }

        // The request holds the key and the token, so only the method is logged
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method)
        gigya.login(loginRequest, RegistrationLoginCallback(method, this, uid, key, otp))
    }

    /**
     * Stores value as pendingToken first, so later OTP and token-check requests reuse it. The !!
     * reads the value just assigned. primaryMethod becomes the endpoint passed to loginWithParams.
     */
    fun loginWithToken(value: String, primaryMethod: String) {
        pendingToken = value
        val loginRequest = mutableMapOf<String, Any>()
        loginRequest[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        loginRequest[StringDecryptor.decrypt("", "")] = pendingToken!!
        loginWithParams(primaryMethod,  loginRequest)
    }

    /**
     * Central handler for SDK replies. It first updates biometric session data, then dispatches
     * successful replies by method. Failed replies go either to handleApiError or straight to the
     * listener. Any exception thrown along the way becomes a generic failure. Inside
     * handleApiError, methodType, loginType and param become defaultMethod, secondMethod and
     * secondaryMethod.
     */
    fun handleResponse(
            method: String,
            response: GigyaApiResponse?, methodType: String = StringDecryptor.decrypt("", ""),
            loginType: String = StringDecryptor.decrypt("", ""),
            param: String = StringDecryptor.decrypt("", ""),
            extractType: Boolean? = null, secondary: Boolean = true
    ) {
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method + StringDecryptor.decrypt("", "") + response)
        // This runs before the response is checked, so the credentials are saved even when the
        // reply is an error.
        if (!loginType.isBlank() && !param.isBlank()) {
            updateSessionData(loginType, param)
        }
        // A null response, or one whose map is null, gives a generic failure, except for one
        // method that is ignored.
        if (response != null && response.asMap() != null) {
            try {
                if (response.errorCode == 0) {
                    val data = response.asMap()
                    when (method) {
                        // Two methods share this branch and sync the session using a constant
                        // login type.
                        StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") -> {
                            syncUserSession(response, StringDecryptor.decrypt("", ""))
                        }
                        StringDecryptor.decrypt("", "") -> {
                            handleUserData(response, methodType)
                        }
                        StringDecryptor.decrypt("", "") -> {
                            saveUserData(data)
                        }
                        StringDecryptor.decrypt("", "") -> {
                            // A missing or non-String token makes this cast throw; the catch below
                            // turns that into a generic failure.
                            val authToken = data[StringDecryptor.decrypt("", "")] as String
                            // Login analytics are recorded only when an activity is attached.
                            activity?.let { AnalyticsAgent.trackLogin(it, authToken) }
                            fetchAwsObject(authToken)
                        }
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "") -> {
                            // The error code here is 0, so handleApiError takes its success
                            // branch: an error report for one method, a session sync for the rest.
                            handleApiError(method, response, methodType)
                        }
                    }
                } else if (method != StringDecryptor.decrypt("", "")) {
                    // These methods, a 200009 during a registration login, and enrollment errors
                    // go to handleApiError, which can continue the flow. Other errors are reported
                    // directly.
                    if (method == StringDecryptor.decrypt("", "") || method == StringDecryptor.decrypt("", "") || method == StringDecryptor.decrypt("", "") || (method == StringDecryptor.decrypt("", "") && loginInProgress && response.errorCode == 200009)
                            || isEnrollmentRequired(method, response.errorCode)) {
                        handleApiError(method, response, methodType, loginType, param, extractType, secondary)
                    } else {
                        // When the reply holds a given key with a given value, its own
                        // errorDetails are forwarded; otherwise reportFailure maps the code to a
                        // message.
                        if (response.asMap().containsKey(StringDecryptor.decrypt("", "")) && response.asMap()[StringDecryptor.decrypt("", "")] == StringDecryptor.decrypt("", "")) {
                            reportError(response.errorCode.toString(), response.errorDetails ?: StringDecryptor.decrypt("", ""))
                        } else
                            reportFailure(response.errorCode.toString(), StringDecryptor.decrypt("", ""))
                    }
                }
            } catch (e: Exception) {
                // This also catches failures inside handleUserData, saveUserData's launch call and
                // the other branch handlers.
                DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + method + StringDecryptor.decrypt("", "") + e)
                DebugLog.logError(e)
                reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            }
        } else {
            if (method != StringDecryptor.decrypt("", "")) {
                reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            }
        }
    }

    /**
     * Mirrors handleResponse for GigyaError results. The decisions work on error.data parsed into
     * a map, and activation errors are passed to handleGigyaError. There, loginType becomes
     * defaultMethod and param becomes secondMethod.
     */
    fun handleError(action: String, error: GigyaError?, method: String = StringDecryptor.decrypt("", ""), loginType: String = StringDecryptor.decrypt("", ""),
                    param: String = StringDecryptor.decrypt("", "")
    ) {
        DebugLog.log(AccountRepository::class.simpleName + StringDecryptor.decrypt("", "") + action + StringDecryptor.decrypt("", "") + error)
        if (!loginType.isBlank() && !param.isBlank()) {
            updateSessionData(loginType, param)
        }
        // Errors without data cannot be inspected, so they become a generic failure, except for
        // the action skipped below.
        if (error?.data != null) {
            val errorData = NetworkHelper.parseJsonToMap(error.data)
            if (action != StringDecryptor.decrypt("", "")) {
                // Same conditions as the routing in handleResponse. Keep the two in step when
                // adding an action.
                val isActivationError = action == StringDecryptor.decrypt("", "") || action == StringDecryptor.decrypt("", "") || action == StringDecryptor.decrypt("", "") ||
                        (action == StringDecryptor.decrypt("", "") && loginInProgress && error.errorCode == 200009) ||
                        isEnrollmentRequired(action, error.errorCode)
                if (isActivationError) {
                    handleGigyaError(error, method, loginType, param)
                } else {
                    if (errorData.containsKey(StringDecryptor.decrypt("", "")) && errorData[StringDecryptor.decrypt("", "")] == StringDecryptor.decrypt("", "")) {
                        // Forwards the raw JSON error data as the details when the marker entry is
                        // present.
                        reportError(error.errorCode.toString(), error.data)
                    } else {
                        reportFailure(error.errorCode.toString(), StringDecryptor.decrypt("", ""))
                    }
                }
            }
        } else {
            if (action != StringDecryptor.decrypt("", "")) {
                reportFailure(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            }
        }
    }
    /**
     * True only for one action, error codes 206001 or 206002, and when checkEnrollmentVisibility()
     * allows it. Example: the right action with 206001 but visibility off gives false, so the
     * error is reported directly instead of going through enrollment handling.
     */
    fun isEnrollmentRequired(
            action: String,
            errorCode: Int?
    ): Boolean {
        return action == StringDecryptor.decrypt("", "") &&
                (errorCode == 206002 || errorCode == 206001) &&
                checkEnrollmentVisibility()
    }

    /**
     * Turns a failure into a user-facing message key. The parameter named context shadows the
     * Context property, so inside this method context is the String. For one context, two error
     * codes are reported directly and the method returns early; every other case ends in the
     * single reportError at the bottom.
     */
    fun reportFailure(
            errorCode: String,
            context: String
    ) {
        val errorMessage = when (context) {
            StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "") -> when (errorCode) {
                StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "") -> {
                    reportError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    return
                }
                StringDecryptor.decrypt("", "") -> {
                    reportError(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    return
                }
                else -> StringDecryptor.decrypt("", "")
            }
            StringDecryptor.decrypt("", "") -> StringDecryptor.decrypt("", "")
            else -> StringDecryptor.decrypt("", "")
        }
        reportError(errorMessage, StringDecryptor.decrypt("", ""))
    }

    /**
     * Does nothing when no error listener was given.
     */
    fun reportError(errorMessage: String, errorDetails: String) {
        errorListener?.onErrorResponse(createVolleyError(errorMessage, errorDetails))
    }

    /**
     * Wraps the key, code and details in an ApiException and sets the details as the VolleyError
     * message. For example, reportError("a", "b") yields message "b" with cause ApiException("a",
     * 0, "b"). onAwsError reads errors in this same shape back through error.cause.
     */
    fun createVolleyError(
            errorKey: String,
            errorDetails: String,
            errorCode: Int = 0
    ): VolleyError {
        val apiException = ApiException(errorKey, errorCode, errorDetails)
        return VolleyError(errorDetails, apiException)
    }

    /**
     * Decides how to continue after a GigyaError, keyed on its code. A null gigyaError gives a
     * null errorCode, matches no case and reaches the else branch, which does not dereference it.
     * The !! uses above it therefore only run for a non-null error.
     */
    fun handleGigyaError(
            gigyaError: GigyaError?,
            method: String,
            defaultMethod: String = StringDecryptor.decrypt("", ""),
            secondMethod: String = StringDecryptor.decrypt("", ""),
            secondAttempt: Boolean = false
    ) {
        val errorCode = gigyaError?.errorCode

        when {
            errorCode in listOf(200010, 403043) -> {
                // Both sides of these comparisons are constant strings, so the same branch is
                // taken on every call.
                if (StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "") && StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")) {
                    val errorParams = NetworkHelper.parseJsonToMap(gigyaError!!.data)
                    val newPendingToken = errorParams[StringDecryptor.decrypt("", "")] as? String
                    val regToken = errorParams[StringDecryptor.decrypt("", "")] as? String

                    // With both tokens in the data, the raw error goes to the listener; with
                    // either missing, the error data is fed back through sendUpdate as if it were
                    // a response.
                    if (newPendingToken != null && regToken != null) {
                        errorListener?.let {
                            it.onErrorResponse(
                                    createVolleyError(
                                            StringDecryptor.decrypt("", ""),
                                            gigyaError.data
                                    )
                            )
                        }
                    } else {
                        sendUpdate(
                                null,
                                null,
                                gResponse = GigyaApiResponse(gigyaError.data),
                                nextMethod = StringDecryptor.decrypt("", "")
                        )
                    }
                } else {
                    // The pending token is replaced only when the data carries it; otherwise the
                    // earlier value is used for the OTP request.
                    val errorParams = NetworkHelper.parseJsonToMap(gigyaError!!.data)
                    if (errorParams.containsKey(StringDecryptor.decrypt("", ""))) {
                        pendingToken = errorParams[StringDecryptor.decrypt("", "")] as? String
                    }
                    sendOtpRequest(method)
                }
            }
            errorCode == 206002 -> {
                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                gigyaError!!.data
                        )
                )
            }
            // handleError does not pass secondAttempt, so errors arriving from there take the else
            // branch. That branch saves a pending token, if present, before reporting under a
            // different key.
            errorCode == 206001 -> {
                if (secondAttempt) {
                    errorListener?.onErrorResponse(
                            createVolleyError(
                                    StringDecryptor.decrypt("", ""),
                                    gigyaError!!.data
                            )
                    )
                } else {
                    val errorParams = NetworkHelper.parseJsonToMap(gigyaError!!.data)
                    if (errorParams.containsKey(StringDecryptor.decrypt("", ""))) {
                        pendingToken = errorParams[StringDecryptor.decrypt("", "")] as? String
                    }
                    errorListener?.onErrorResponse(
                            createVolleyError(
                                    StringDecryptor.decrypt("", ""),
                                    gigyaError.data
                            )
                    )
                }
            }
            errorCode == 200009 -> {
                if (loginInProgress) {
                    // Adds secondMethod and defaultMethod to the error data under two keys, so the
                    // listener gets them in the JSON details.
                    val errorParams = NetworkHelper.parseJsonToMap(gigyaError!!.data).toMutableMap<String, Any?>()
                    errorParams[StringDecryptor.decrypt("", "")] = secondMethod
                    errorParams[StringDecryptor.decrypt("", "")] = defaultMethod

                    errorListener?.onErrorResponse(
                            createVolleyError(
                                    StringDecryptor.decrypt("", ""),
                                    Gson().toJson(errorParams)
                            )
                    )
                } else {
                    // Outside a registration login, the user sees a toast and the login is retried
                    // with the provider stored in the session handler.
                    Toast.makeText(
                            activity,
                            StringDecryptor.decrypt("", ""),
                            Toast.LENGTH_LONG
                    ).show()
                    loginWithParams(userSession.loginProvider)
                }
            }
            // Here the numeric code becomes the error key, and the details are a constant.
            errorCode == 200001 -> {
                errorListener?.onErrorResponse(
                        createVolleyError(
                                gigyaError!!.errorCode.toString(),
                                StringDecryptor.decrypt("", "")
                        )
                )
            }
            else -> {
                // Every other code, including a null one, reports a localized generic message.
                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                TextHelper.localize(StringDecryptor.decrypt("", ""))
                        )
                )
            }
        }
    }
    /**
     * Response-based twin of handleGigyaError, reading data from response.asMap() or asJson(). A 0
     * error code skips the switch and either reports an error for one method or syncs the session.
     */
    fun handleApiError(
            method: String,
            response: GigyaApiResponse,
            defaultMethod: String,
            secondMethod: String = StringDecryptor.decrypt("", ""),
            secondaryMethod: String = StringDecryptor.decrypt("", ""),
            extractType: Boolean? = null,
            secondary: Boolean = true
    ) {
        if (response.errorCode != 0) {
            when (response.errorCode) {
                403043, 200010 -> {
                    // Both sides of these comparisons are constant strings, so the branch taken
                    // does not change between calls.
                    if (StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "") && StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")) {
                        errorListener?.onErrorResponse(
                                createVolleyError(
                                        StringDecryptor.decrypt("", ""),
                                        response.asJson()
                                )
                        )
                    } else {
                        if (response.asMap().containsKey(StringDecryptor.decrypt("", ""))) {
                            pendingToken = response.asMap()[StringDecryptor.decrypt("", "")] as? String
                        }
                        // The OTP request uses defaultMethod, which handleResponse fills from
                        // methodType.
                        sendOtpRequest(defaultMethod)
                    }
                }
                206001 -> {
                    // && binds tighter than ||, so this reads (extractType != true && secondary)
                    // || isSelfRegistrationVisible(). Example: extractType null and secondary true
                    // passes whatever the visibility is. extractType true with visibility off
                    // fails and falls to the final report.
                    if (extractType != true && secondary || isSelfRegistrationVisible()) {
                        if (extractType == false) {
                            // Only an explicit false re-sends the response through sendUpdate,
                            // which can pick up its token; null and true go to the reporting
                            // branch.
                            sendUpdate(
                                    null,
                                    null,
                                    gResponse = response,
                                    nextMethod = method
                            )
                        } else {
                            if (isSelfRegistrationVisible()) {
                                if (response.asMap().containsKey(StringDecryptor.decrypt("", ""))) {
                                    pendingToken = response.asMap()[StringDecryptor.decrypt("", "")] as? String
                                }
                                errorListener?.onErrorResponse(
                                        createVolleyError(
                                                StringDecryptor.decrypt("", ""),
                                                response.asJson()
                                        )
                                )
                            } else {
                                errorListener?.onErrorResponse(
                                        createVolleyError(
                                                StringDecryptor.decrypt("", ""),
                                                response.asJson()
                                        )
                                )
                            }
                        }
                    } else {
                        errorListener?.onErrorResponse(
                                createVolleyError(
                                        StringDecryptor.decrypt("", ""),
                                        response.asJson()
                                )
                        )
                    }
                }
                206002 -> {
                    errorListener?.onErrorResponse(
                            createVolleyError(
                                    StringDecryptor.decrypt("", ""),
                                    response.asJson()
                            )
                    )
                }
                200009 -> {
                    if (loginInProgress) {
                        // The map is rebuilt from the response JSON so the two method fields can
                        // be added before it is serialized.
                        val errorMap = NetworkHelper.parseJsonToMap(response.asJson()).toMutableMap()
                        errorMap[StringDecryptor.decrypt("", "")] = secondaryMethod
                        errorMap[StringDecryptor.decrypt("", "")] = secondMethod
                        val errorMapJson = Gson().toJson(errorMap)

                        errorListener?.onErrorResponse(
                                createVolleyError(
                                        StringDecryptor.decrypt("", ""),
                                        Gson().toJson(errorMap)
                                )
                        )
                    } else {
                        Toast.makeText(
                                activity,
                                StringDecryptor.decrypt("", ""),
                                Toast.LENGTH_LONG
                        ).show()
                        loginWithParams(userSession.loginProvider)
                    }
                }
                200001 -> {
                    errorListener?.onErrorResponse(
                            createVolleyError(
                                    response.errorCode.toString(),
                                    StringDecryptor.decrypt("", "")
                            )
                    )
                }
                else -> {
                    errorListener?.onErrorResponse(
                            createVolleyError(
                                    StringDecryptor.decrypt("", ""),
                                    TextHelper.localize(StringDecryptor.decrypt("", ""))
                            )
                    )
                }
            }
        } else {
            if (method == StringDecryptor.decrypt("", "")) {
                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                StringDecryptor.decrypt("", "")
                        )
                )
            } else {
                // A successful response reaching this point syncs the session with a constant
                // login type.
                syncUserSession(response, StringDecryptor.decrypt("", ""))
            }
        }
    }
    /**
     * Handles the user-data reply. On success it converts the response JSON to a map, adds three
     * entries including pendingToken and loginType, and passes it to the error listener under one
     * of two keys. Which key is used depends on whether a nested list holds a given entry. Code
     * 403007 forwards its details; other non-zero codes produce no callback.
     */
    fun handleUserData(
            gResponse: GigyaApiResponse,
            loginType: String
    ) {
        if (gResponse.errorCode == 0) {
            try {
                val gigyaParams = gResponse.asJson()
                val uMap = NetworkHelper.parseJsonToMap(gigyaParams).toMutableMap<String, Any?>()
                // If the nested map or list is missing or of another type, the casts throw. The
                // catch only logs, so the caller gets no listener call.
                val gracePeriods = (uMap[StringDecryptor.decrypt("", "")] as Map<String, Any>)[StringDecryptor.decrypt("", "")] as ArrayList<String>
                uMap[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
                uMap[StringDecryptor.decrypt("", "")] = pendingToken
                uMap[StringDecryptor.decrypt("", "")] = loginType

                val error = gracePeriods.find { it == StringDecryptor.decrypt("", "") }
                if (error != null) {
                    errorListener?.let {
                        it.onErrorResponse(
                                createVolleyError(
                                        StringDecryptor.decrypt("", ""),
                                        Gson().toJson(uMap)
                                )
                        )
                    }

                    return
                }
                // The success path also goes through errorListener; the key and the JSON details
                // tell the caller how to continue.
                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                Gson().toJson(uMap)
                        )
                )
            } catch (e: Exception) {
                DebugLog.logError(e)
            }
        } else if (gResponse.errorCode == 403007) {
            errorListener?.onErrorResponse(
                    createVolleyError(
                            gResponse.errorCode.toString(),
                            gResponse.errorDetails ?: StringDecryptor.decrypt("", "")
                    )
            )
        }
    }

    /**
     * Sends the current pendingToken, so callers store the new token first. secondMethod is only
     * handed to the callback.
     */
    fun sendOtpRequest(secondMethod: String) {
        val method = StringDecryptor.decrypt("", "")
        val request = mutableMapOf<String, Any?>().apply {
            this[StringDecryptor.decrypt("", "")] = pendingToken
        }
        gigya.send(method, request, ApiResponseWithValueCallback(this, method, secondMethod))
    }

    @VisibleForTesting
    fun updateSessionData(loginType: String, primarySessionToken: String) {
        // Nothing is stored unless fingerprint hardware is available and both values are
        // non-blank.
        if (BiometricHelper.isFingerprintAvailable(context) && !loginType.isBlank() && !primarySessionToken.isBlank()) {
            val data = awsService.sessionData()
            // When value is null, apply is skipped and null is written back unchanged.
            val value = data.value?.apply {
                setLogin(loginType)
                setPassword(primarySessionToken)
            }
            data.value = value
        }
    }

    /**
     * Chooses the token for sendUpdate from the login type. Two types use the SDK session secret,
     * or a fallback when there is no session. One type reads a string from a nested map in the
     * response, and those casts throw if the shape differs. Any other type uses a constant. The
     * uid comes from the session handler, not from the response.
     */
    fun syncUserSession(gResponse: GigyaApiResponse?, loginType: String) {
        val token = when (loginType) {
            StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") -> gigya.session?.sessionSecret ?: StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "") -> {
                if (gResponse?.asMap()?.containsKey(StringDecryptor.decrypt("", "")) == true) {
                    ((gResponse.asMap()[StringDecryptor.decrypt("", "")] as MutableMap<String, Any>)[StringDecryptor.decrypt("", "")]) as String
                } else {
                    StringDecryptor.decrypt("", "")
                }
            }
            else -> {
                StringDecryptor.decrypt("", "")
            }
        }
        val uid = userSession.userId()
        sendUpdate(uid, token)

        uid?.let {
            sendToWearable(it)
        }
    }

    /**
     * Publishes the uid at a constant data path to paired wear devices as the bytes of the string,
     * marked urgent so it is delivered sooner. Only a success listener is attached, which logs the
     * item's URI.
     */
    fun sendToWearable(uid: String) {
        val putDataRequest: PutDataRequest = PutDataRequest.create(StringDecryptor.decrypt("", ""))
        putDataRequest.setData(uid.toByteArray())
        putDataRequest.setUrgent()

        val dataItemTask =
                Wearable.getDataClient(context)
                        .putDataItem(putDataRequest)
        dataItemTask.addOnSuccessListener { dataItem -> logDataItem(dataItem) }
    }

    private fun logDataItem(dataItem: DataItem) {
        DebugLog.log(StringDecryptor.decrypt("", "") + dataItem.getUri())
    }

    /**
     * Follows the same steps as onAccountLoaded, except the token comes from the SDK session and
     * not from the account; the error argument is not read.
     */
    fun updateAccountSession(gigyaAccount: GigyaAccount?, error: String) {
        val uid: String? = gigyaAccount?.getUID()
        userSession.saveUserId(uid ?: StringDecryptor.decrypt("", ""))
        awsService.sessionData().value!!.setUid(uid ?: StringDecryptor.decrypt("", ""))

        sendUpdate(uid, gigya.session?.sessionSecret ?: StringDecryptor.decrypt("", ""))

        uid?.let {
            sendToWearable(it)
        }
    }

    /**
     * Launched on GlobalScope, so it is not tied to any lifecycle and returns at once.
     * handleResponse goes on without waiting, and exceptions inside the coroutine do not reach its
     * catch.
     */
    fun saveUserData(gigyaParams: Map<String, Any>) {
        GlobalScope.launch {
            val savePreferencesAction = SaveMapAction(this@AccountRepository, gigyaParams)
            savePreferencesAction()
        }
    }

    /**
     * Pulls the country and five profile strings out of the user map, plus a display unit. Each
     * value falls back to a constant when absent, and the casts throw if a value has another type.
     * The unit preferences may be a list of maps or a single map. The results are then saved on
     * ioDispatcher, and this function suspends until the save finishes.
     */
    suspend fun parseUserProfile(
            uMap: Map<String, Any>
    ) {
        var displayUnit = StringDecryptor.decrypt("", "")
        var height = StringDecryptor.decrypt("", "")
        var weight = StringDecryptor.decrypt("", "")
        var crmID = StringDecryptor.decrypt("", "")
        var firstName = StringDecryptor.decrypt("", "")
        var preferredBrand = StringDecryptor.decrypt("", "")
        var country = StringDecryptor.decrypt("", "")

        if (uMap.containsKey(StringDecryptor.decrypt("", ""))) {
            country = (uMap[StringDecryptor.decrypt("", "")] as String)
        }

        if (uMap.containsKey(StringDecryptor.decrypt("", ""))) {
            val preferences = uMap[StringDecryptor.decrypt("", "")] as MutableMap<String, Any>

            if (preferences.containsKey(StringDecryptor.decrypt("", ""))) {
                crmID =
                        preferences[StringDecryptor.decrypt("", "")] as String
            }
            if (preferences.containsKey(StringDecryptor.decrypt("", ""))) {
                firstName =
                        preferences[StringDecryptor.decrypt("", "")] as String
            }
            if (preferences.containsKey(StringDecryptor.decrypt("", ""))) {
                height =
                        preferences[StringDecryptor.decrypt("", "")] as String
            }
            if (preferences.containsKey(StringDecryptor.decrypt("", ""))) {
                weight =
                        preferences[StringDecryptor.decrypt("", "")] as String
            }
            if (preferences.containsKey(StringDecryptor.decrypt("", ""))) {
                preferredBrand =
                        preferences[StringDecryptor.decrypt("", "")] as String
            }
            if (preferences.containsKey(StringDecryptor.decrypt("", ""))) {
                if (preferences[StringDecryptor.decrypt("", "")] is ArrayList<*>) {
                    // Each list element is cast to a map without a check. Later matching entries
                    // overwrite displayUnit, so the last match wins.
                    for (unitPreference: MutableMap<*, *> in preferences[StringDecryptor.decrypt("", "")] as ArrayList<MutableMap<*, *>>) {
                        if (unitPreference.containsKey(StringDecryptor.decrypt("", ""))) {
                            // The name is upper-cased before comparing, so the match ignores case.
                            val unitName = (unitPreference[StringDecryptor.decrypt("", "")] as String).uppercase()

                            if (unitName == StringDecryptor.decrypt("", "")) {
                                if (unitPreference[StringDecryptor.decrypt("", "")] is String) {
                                    displayUnit = unitPreference[StringDecryptor.decrypt("", "")] as String
                                }
                            }
                        }
                    }
                } else if (preferences[StringDecryptor.decrypt("", "")] is MutableMap<*, *>) {
                    if ((preferences[StringDecryptor.decrypt("", "")] as MutableMap<String, Any>)[StringDecryptor.decrypt("", "")] is String) {
                        displayUnit =
                                ((preferences[StringDecryptor.decrypt("", "")]) as MutableMap<String, Any>)[StringDecryptor.decrypt("", "")] as String
                    }
                }
            }
        }
        withContext(ioDispatcher) {
            val savePreferencesAction = SavePreferencesAction(this@AccountRepository, weight, firstName, height, displayUnit, preferredBrand, crmID, country)
            savePreferencesAction()
        }
    }

    /**
     * Exchanges the authorization token for an AWS object. Success continues to loginWithCognito,
     * and failure goes to onAwsError.
     */
    fun fetchAwsObject(authorizationToken: String) {
        viewModel.requestAwsObject(
                authorizationToken,
                { loginWithCognito(it) },
                { onAwsError(it) }
        )
    }

    /**
     * The cases are checked in order and the first match wins. Two 403 cases are told apart by
     * errorName, and the first also accepts a given response code; only the second also notifies
     * the request listener with 403. Otherwise, a still-valid SDK session gets a generic error,
     * and with no session the activity's default error handler runs, or nothing when no activity
     * is attached.
     */
    private fun onAwsError(error: VolleyError) {
        val apiException = error.cause as? ApiException

        when {
            apiException?.errorCode == 403 && (apiException?.errorName == StringDecryptor.decrypt("", "") ||
                    (error.cause as? ApiException)?.volleyErrorResponse?.getCode() == StringDecryptor.decrypt("", "")) -> {
                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                error.message!!
                        )
                )
            }
            apiException?.errorCode == 403 && apiException?.errorName == StringDecryptor.decrypt("", "") -> {
                viewModel.getRequestListener()?.onRequestEnded(403, StringDecryptor.decrypt("", ""))

                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                error.message!!
                        )
                )
            }
            gigya.session?.isValid == true -> {
                errorListener?.onErrorResponse(
                        createVolleyError(
                                StringDecryptor.decrypt("", ""),
                                error.message.orEmpty()
                        )
                )
            }
            else -> {
                activity?.invokeDefaultErrorListener(error.message ?: StringDecryptor.decrypt("", ""))
            }
        }
    }
    fun loginWithCognito(obj: LambdaAwsObject) {
        AnalyticsAgent.setToken(obj.getToken())
        val sessionToken = userSession.getAccessToken()
        val identityPoolId: String? = obj.getIdentityId()
        // The part of the identity id before the first separator is used as the region name. A
        // null id makes the !! throw, and Regions.fromName rejects unknown names.
        val identityRegion =
                identityPoolId
                        ?.split(StringDecryptor.decrypt("", ""))!![0]
        val cognitoIdentityProvider = CognitoIdentityProvider(null, sessionToken, Regions.fromName(identityRegion), obj)
        val provider = CognitoCachingCredentialsProvider(context, cognitoIdentityProvider, Regions.fromName(identityRegion))
        // The credentials are fetched on a new thread because the Cognito provider loads them over
        // the network.
        Thread { onCredentialsReady(provider) }.start()
    }

    /**
     * Runs on the background thread started above, so the success and error listeners are called
     * off the main thread. Reading provider.credentials blocks until they are loaded and throws on
     * failure; the exception text becomes the error details.
     */
    private fun onCredentialsReady(provider: CognitoCachingCredentialsProvider) {
        try {
            userSession.setCredentialsProvider(provider)
            // Loads the credentials; they are not written to the log
            provider.credentials
            successListener?.onResponse(StringDecryptor.decrypt("", ""))
        } catch (e: Exception) {
            reportError(StringDecryptor.decrypt("", ""), e.toString())
            DebugLog.logError(e)
        }
    }

    /**
     * Looks for a boolean two levels deep in the response. A missing field, a nested value that is
     * not an object, or anything other than true counts as unset and triggers updateAccountFlag.
     */
    fun checkAccountFlag(response: GigyaApiResponse) {
        val nestedObject: JsonObject? = response.getField(StringDecryptor.decrypt("", ""), JsonObject::class.java)?.let { data ->
            try {
                data.getAsJsonObject(StringDecryptor.decrypt("", ""))
            } catch (_: Exception) {
                null
            }
        }

        val flag = nestedObject != null &&
                nestedObject[StringDecryptor.decrypt("", "")]?.asBoolean == true
        if (!flag) updateAccountFlag()
    }

    /**
     * Builds a nested object whose inner property is true and sends it under one parameter.
     * FlagUpdateCallback does not receive this repository.
     */
    fun updateAccountFlag() {
        val values = JsonObject().apply {
            addProperty(StringDecryptor.decrypt("", ""), true)
        }

        val wrapper = JsonObject().apply {
            add(StringDecryptor.decrypt("", ""), values)
        }

        val params = mutableMapOf(
                StringDecryptor.decrypt("", "") to wrapper
        )
        gigya.send(StringDecryptor.decrypt("", ""), params, FlagUpdateCallback())
    }
}
