package app.auth.domain.interactor

import app.auth.api.AuthDependencies
import app.auth.cache.TokenCache
import app.auth.domain.result.InteractorResult
import app.config.foundation.core.AuthError
import app.core.model.Notification
import app.core.vehicle.VehicleHttpApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Refreshes the CVS access token with the stored refresh token. Without one the user must sign in
 * again: the failure is "Need Basic Authentication" (2301). Callbacks run on [scope].
 */
class RefreshCvsTokenInteractor(
    private val scope: CoroutineScope,
    val cache: TokenCache,
    private val dependencies: AuthDependencies,
) {
    fun token(): String? = cache.accessToken()

    fun getExpiration(): Long? = cache.expiration()

    /** Refreshes when [force]d or when the token is missing or expired; else answers at once. */
    fun refresh(force: Boolean, callback: (InteractorResult) -> Unit) {
        val expiry = getExpiration()
        if (!force && token() != null && (expiry == null || expiry > System.currentTimeMillis())) {
            callback(InteractorResult.Success(token()))
            return
        }
        val refreshToken = cache.refreshToken()
            ?: return callback(InteractorResult.Failure(AuthError(2301, "Need Basic Authentication")))
        scope.launch {
            val body = withContext(Dispatchers.IO) { runCatching { dependencies.oAuthHttp.refresh(refreshToken) }.getOrNull() }
            if (body?.accessToken != null) {
                cache.save(body)
                callback(InteractorResult.Success(body.accessToken))
            } else {
                callback(InteractorResult.Failure(AuthError(2204, "Token refresh failed")))
            }
        }
    }
}

/** The CVS access token. */
class CvsTokenInteractor(private val refreshInteractor: RefreshCvsTokenInteractor) {
    fun getToken(): String? = refreshInteractor.token()

    fun getExpiration(): Long? = refreshInteractor.getExpiration()

    fun refresh(force: Boolean, callback: (InteractorResult) -> Unit) = refreshInteractor.refresh(force, callback)
}

/** The OpenID id token of the last sign-in or refresh. */
class IdTokenInteractor(
    private val cache: TokenCache,
    private val dependencies: AuthDependencies,
    private val refreshInteractor: RefreshCvsTokenInteractor,
) {
    fun getToken(): String? = cache.idToken()

    fun refresh(callback: (InteractorResult) -> Unit) = refreshInteractor.refresh(true) { callback(if (it is InteractorResult.Success) InteractorResult.Success(getToken()) else it) }
}

/** The user's e-mail, as the last id token gave it. */
class EmailInteractor(private val refreshInteractor: RefreshCvsTokenInteractor) {
    fun getEmail(): String? = refreshInteractor.cache.email()
}

/** The signed-in account: its e-mail and whether tokens are held. */
class AccountInteractor(
    private val dependencies: AuthDependencies,
    private val cache: TokenCache,
    private val refreshInteractor: RefreshCvsTokenInteractor,
) {
    fun isSignedIn(): Boolean = cache.refreshToken() != null

    fun email(): String? = cache.email()
}

/** The customer's access token, handed to the vehicle API's components when it changes. */
class CustomerAtInteractor(
    private val scope: CoroutineScope,
    private val dependencies: AuthDependencies,
    private val cache: TokenCache,
) {
    fun getToken(): String? = cache.customerToken()

    fun update(token: String?) {
        cache.saveCustomerToken(token)
        dependencies.customerAtHttp.update(token)
    }
}

/** Signs the user out: revokes the refresh token (when [revoke]), forgets the tokens, tells the components. */
class LogoutInteractor(
    private val scope: CoroutineScope,
    private val dependencies: AuthDependencies,
    private val cache: TokenCache,
    private val refreshCvsTokenInteractor: RefreshCvsTokenInteractor,
    private val vehicleApi: VehicleHttpApi,
) {
    fun logout(revoke: Boolean, onDone: () -> Unit) {
        val refreshToken = cache.refreshToken()
        scope.launch {
            if (revoke && refreshToken != null) {
                withContext(Dispatchers.IO) { runCatching { dependencies.oAuthHttp.revoke(refreshToken) } }
            }
            cache.clear()
            onDone()
        }
    }

    fun notifyLoggedOut() = vehicleApi.publish(Notification.User.LoggedOut)
}
