package app.auth.handler

import android.content.Context
import app.auth.cache.TokenCache
import app.auth.client.TokenClient
import app.auth.domain.interactor.CreateAccountInteractor
import app.auth.domain.interactor.CustomerAtInteractor
import app.auth.domain.interactor.CvsTokenInteractor
import app.auth.domain.interactor.IdTokenInteractor
import app.auth.domain.interactor.LogoutInteractor
import app.auth.domain.interactor.UpdateLoginInteractor
import app.auth.domain.interactor.UpdatePasswordInteractor
import app.auth.domain.result.InteractorResult
import app.auth.flow.AuthorizationFlow
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.serialize
import app.config.foundation.request.BaseRequest
import app.config.foundation.result.FetchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user commands of the basic authentication ("authentication.user"): the parameter "action"
 * is login (the browser sign-in, "locale" sent to the server), logout, createAccount,
 * updatePassword or updateLogin (the other parameters go to the server as they are).
 */
internal class AccountSetupHandler(
    private val context: Context,
    private val createAccountInteractor: CreateAccountInteractor,
    private val updatePasswordInteractor: UpdatePasswordInteractor,
    private val updateLoginInteractor: UpdateLoginInteractor,
    private val loginInteractor: AuthorizationFlow,
    private val logoutInteractor: LogoutInteractor,
) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val params = parameters.orEmpty()
        when (val action = params["action"] as? String) {
            "login" -> {
                val configuration = createAccountInteractor.dependencies.configuration
                val tokenClient = TokenClient(context, configuration.tokenEndpointUri)
                when (val result = loginInteractor.login(context, tokenClient, params["locale"] as? String ?: "", params["prompt"] as? Boolean ?: true)) {
                    is FetchResult.Success -> this.result = mapOf("loggedIn" to true)
                    is FetchResult.Failure -> error = result.error.serialize()
                }
            }
            "logout" -> {
                kotlinx.coroutines.suspendCancellableCoroutine<Unit> { cont ->
                    logoutInteractor.logout(true) { cont.resumeWith(Result.success(Unit)) }
                }
                logoutInteractor.notifyLoggedOut()
                result = mapOf("loggedIn" to false)
            }
            "createAccount", "updatePassword", "updateLogin" -> {
                val interactor = when (action) {
                    "createAccount" -> createAccountInteractor
                    "updatePassword" -> updatePasswordInteractor
                    else -> updateLoginInteractor
                }
                when (val answer = withContext(Dispatchers.IO) { interactor.run(params - "action") }) {
                    is InteractorResult.Success -> result = mapOf("response" to answer.value)
                    is InteractorResult.Failure -> error = (answer.error ?: ErrorCodes.unknownError()).serialize()
                }
            }
            null -> error = ErrorFactory2.missingParameter("action").serialize()
            else -> error = ErrorFactory2.invalidParameter("action").serialize()
        }
        callback()
    }
}

/** The account command ("authentication.account"): the signed-in user's customer id, e-mail, brand and environment. */
internal class UserInfoHandler : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val session = (viewHostRef?.get() as? BaseConnectivityService)?.sessionStore()?.currentSession()
        if (session == null) {
            error = ErrorCodes.noSession().serialize()
        } else {
            result = mapOf(
                "customerId" to session.customerId,
                "email" to session.email,
                "brand" to session.brand,
                "environment" to session.environment,
            )
        }
        callback()
    }
}

/**
 * The token command ("authentication.token"): the token of the parameter "type" (idToken,
 * customerToken, else the CVS token with its expiry), refreshed first when "refresh" is true.
 */
internal class CustomerDataHandler(
    private val idTokenInteractor: IdTokenInteractor,
    private val customerAtInteractor: CustomerAtInteractor,
    private val cvsTokenInteractor: CvsTokenInteractor,
    private val cache: TokenCache,
    private val scope: CoroutineScope,
) : BaseRequest() {
    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        val params = parameters.orEmpty()
        if (params["refresh"] == true) {
            val refreshed = kotlinx.coroutines.suspendCancellableCoroutine<InteractorResult> { cont ->
                cvsTokenInteractor.refresh(true) { cont.resumeWith(Result.success(it)) }
            }
            if (refreshed is InteractorResult.Failure) {
                error = (refreshed.error ?: ErrorCodes.unknownError()).serialize()
                callback()
                return
            }
        }
        val token: String?
        val data = mutableMapOf<String, Any?>()
        when (params["type"]) {
            "idToken" -> token = idTokenInteractor.getToken()
            "customerToken" -> token = customerAtInteractor.getToken()
            else -> {
                token = cvsTokenInteractor.getToken()
                data["expiration"] = cvsTokenInteractor.getExpiration()
            }
        }
        if (token == null) {
            error = AuthError(2000, "Unknown error").serialize()
        } else {
            data["token"] = token
            data["email"] = cache.email()
            result = data
        }
        callback()
    }
}
