package app.auth.api.oauth.authorize.response

import android.content.Intent
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory
import app.config.foundation.result.FetchResult
import app.oauth.AuthRequestData
import app.oauth.AuthorizationResponse
import net.openid.appauth.AuthorizationException

/** Reads the browser's answer to the authorization request: the code to exchange, or why there is none. */
class AuthorizationResultHandler {
    fun handle(loginIntent: Intent?): FetchResult<AuthorizationResponse, AuthError> {
        loginIntent ?: return FetchResult.Failure(ErrorFactory.create(2369, "Login cancelled"))
        AuthorizationException.fromIntent(loginIntent)?.let {
            return FetchResult.Failure(ErrorFactory.create(2204, it.errorDescription ?: it.error ?: "Authorization failed"))
        }
        val response = net.openid.appauth.AuthorizationResponse.fromIntent(loginIntent)
            ?: return FetchResult.Failure(ErrorFactory.create(2203, "Authorization response missing"))
        val code = response.authorizationCode
            ?: return FetchResult.Failure(ErrorFactory.create(2203, "Authorization code missing"))
        val request = response.request
        return FetchResult.Success(
            AuthorizationResponse(
                AuthRequestData(code, request.redirectUri.toString(), request.clientId, request.codeVerifier),
                response.state,
            )
        )
    }
}
