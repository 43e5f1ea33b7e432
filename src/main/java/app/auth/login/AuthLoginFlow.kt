/*
 * Runs an AppAuth authorization request and suspends the caller until a broadcast on this app's
 * login action reports the outcome. awaitLogin registers a receiver, builds success and cancel
 * PendingIntents and starts the request. It then parks the coroutine while storing three
 * callbacks. The inner receiver reads a type extra and calls the matching callback, which resumes
 * with an intent, with null on cancel, or with a failure. release clears the callbacks and
 * unregisters the receiver, and both the callbacks and the receiver call it.
 */
package app.auth.login

import app.auth.client.TokenClient
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.logging.logData
import app.config.foundation.core.logging.logDebug
import app.config.foundation.core.logging.logError
import app.config.foundation.core.logging.logException
import app.config.foundation.result.FetchResult
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import net.openid.appauth.AuthorizationRequest
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthRequestCancelInterceptor
import com.obreno.pims.basicauthentication.manager.login.authorization.result.AuthRequestResultInterceptor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthLoginFlow {

    /**
     * These are non-null only while awaitLogin is suspended. A broadcast that finds them null
     * resumes nothing and just releases.
     */
    private var resultCallback: ((Intent) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var errorCallback: (() -> Unit)? = null

    /**
     * The same instance must be passed to register and unregister, so it is created once and
     * reused.
     */
    private val receiver: BroadcastReceiver by lazy {
        LoginResultReceiver(this)
    }

    suspend fun awaitLogin(
        context: Context,
        tokenClient: TokenClient,
        request: AuthorizationRequest
    ): FetchResult<Intent?, AuthError> {
        // The package name is appended, so with ACTION_LOGIN this matches only
        // "action.pims.auth.login" plus this app's package name.
        val loginFilter = IntentFilter(ACTION_LOGIN + context.applicationContext.packageName)
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps from delivering to this
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, loginFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, loginFilter)
        }

        val (successPendingIntent, cancelPendingIntent) = createPendingIntents(context)

        try {
            tokenClient.performAuthorizationRequest(request, successPendingIntent, cancelPendingIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("No Activity found to handle Intent: $e")
            release(context)
            return FetchResult.Failure(ErrorFactory.create(2368, "No browser found"))
        }

        return suspendCoroutine { cont ->
            resultCallback = { intent ->
                cont.resume(FetchResult.Success(intent))
                release(context)
            }
            // A cancel is not a failure: it resumes with Success(null), so callers tell a cancel
            // apart by the null intent.
            cancelCallback = {
                cont.resume(FetchResult.Success(null))
                release(context)
            }
            errorCallback = {
                "This should not happen !! Check interceptor activities' setup".logError()
                cont.resume(FetchResult.Failure(ErrorFactory.create(2203, "Intercepter delivered bad result")))
                release(context)
            }
        }
    }

    fun createPendingIntents(context: Context): Pair<PendingIntent, PendingIntent> {
        val successIntent = Intent(context, AuthRequestResultInterceptor::class.java)
        val cancelIntent = Intent(context, AuthRequestCancelInterceptor::class.java)

        // From API 31 a PendingIntent must declare mutability. A mutable one lets the sender fill
        // extras into the intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE
        } else {
            0
        }
        // Both use request code 0, but they target different activities, so the two PendingIntents
        // stay distinct.
        val successPendingIntent = PendingIntent.getActivity(context, 0, successIntent, flags)
        val cancelPendingIntent = PendingIntent.getActivity(context, 0, cancelIntent, flags)
        return successPendingIntent to cancelPendingIntent
    }

    fun release(context: Context) {
        resultCallback = null
        cancelCallback = null
        errorCallback = null

        // Unregistering a receiver that is not registered throws. A callback and then the receiver
        // both call release, so the second call ends here.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: Exception) {
            logException(e, "Login receiver already unregistered")
        }
    }

    private class LoginResultReceiver(private val flow: AuthLoginFlow) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logData(intent, "Received login data")
            // A missing or unknown type extra is handled like an explicit error.
            when (intent.getStringExtra(KEY_LOGIN_TYPE)) {
                KEY_LOGIN_RESULT -> {
                    "Catching result".logDebug()
                    flow.resultCallback?.let { callback ->
                        intent.data = intent.extras?.get(KEY_LOGIN_RESULT) as? Uri
                        callback.invoke(intent)
                    }
                    flow.release(context)
                }

                KEY_LOGIN_CANCEL -> {
                    "Catching cancel".logDebug()
                    flow.cancelCallback?.invoke()
                    flow.release(context)
                }

                KEY_LOGIN_ERROR -> {
                    "invalid response type (intent)".logError()
                    flow.errorCallback?.invoke()
                    flow.release(context)
                }

                else -> {
                    "Could not determine login response type".logError()
                    flow.errorCallback?.invoke()
                    flow.release(context)
                }
            }
        }
    }

    companion object {
        const val ACTION_LOGIN = "action.pims.auth.login"
        const val KEY_LOGIN_TYPE = "key-login-type"
        const val KEY_LOGIN_RESULT = "key-login-result"
        const val KEY_LOGIN_CANCEL = "key-login-cancel"
        const val KEY_LOGIN_ERROR = "key-login-error"
    }
}
