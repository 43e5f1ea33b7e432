/*
 * Runs a login in order: it builds an authorization request, waits for the login flow to return an
 * intent, turns that intent into an authorization response, then requests and handles a token.
 * Each step yields a FetchResult, and the first Failure is returned at once without running later
 * steps. The TokenClient passed to login is used both by the login flow and for the token request.
 */
package app.auth.flow

import app.auth.api.oauth.token.response.TokenResultHandler
import app.auth.api.oauth.authorize.response.AuthorizationResultHandler
import app.auth.client.TokenClient
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.core.ErrorSerializer.serialize
import app.config.foundation.core.unwrap
import app.config.foundation.result.FetchResult
import android.content.Context
import android.content.Intent
import app.auth.login.AuthLoginFlow
import app.auth.login.AuthRequestBuilder
import app.auth.token.TokenRequester
import app.oauth.AuthorizationResponse

internal class AuthorizationFlow(
    private val authorizationDataBuilder: AuthRequestBuilder,
    private val authorizationRequestHandler: AuthLoginFlow,
    private val authorizationResultHandler: AuthorizationResultHandler,
    private val tokenRequestHandler: TokenRequester,
    private val tokenResultHandler: TokenResultHandler
) {
    suspend fun login(
        activityContext: Context,
        authorizationService: TokenClient,
        countryCode: String,
        prompt: Boolean,
    ): FetchResult<Unit, AuthError> {
        ErrorSerializer.log(this@AuthorizationFlow, "Login process started.")
        // The built request is taken out with unwrap rather than matched like the later results,
        // so this step has no Failure branch of its own here.
        val authorizationRequest = authorizationDataBuilder.buildAuthRequest(prompt, countryCode).unwrap()
        val loginResult = authorizationRequestHandler.awaitLogin(
            context = activityContext,
            tokenClient = authorizationService,
            request = authorizationRequest
        )
        // A successful login may still carry a null intent, which is handed on as is to the
        // authorization result handler.
        val loginIntent: Intent? = when (loginResult) {
            is FetchResult.Failure -> return FetchResult.Failure(loginResult.error)
            is FetchResult.Success -> loginResult.value
        }
        val handleResult = authorizationResultHandler.handle(loginIntent = loginIntent)
        val authorizationResponse: AuthorizationResponse = when (handleResult) {
            is FetchResult.Failure -> return FetchResult.Failure(handleResult.error)
            is FetchResult.Success -> handleResult.value
        }
        // Only a successful authorization response reaches the token step, because that step needs
        // the request data the response carries.
        return updateToken(authorizationResponse = authorizationResponse, tokenClient = authorizationService)
    }

    private suspend fun updateToken(
        authorizationResponse: AuthorizationResponse,
        tokenClient: TokenClient,
    ): FetchResult<Unit, AuthError> {
        // The token request is built from the data the authorization response carries, so without
        // it error 2203 is returned before the token client is contacted.
        val authRequestData = authorizationResponse.requestData
            ?: return FetchResult.Failure(
                ErrorFactory2.create(
                    2203,
                    "Authorization response was unavailable when updating token"
                )
            )

        // a missing result from the token result handler is reported as the same failure
        return tokenRequestHandler
            .requestToken(tokenClient = tokenClient, requestData = authRequestData)
            .let {
                // Token request errors are returned as they are; a success is passed with
                // the authorization response to the result handler.
                when (it) {
                    is FetchResult.Failure -> FetchResult.Failure(error = it.error)
                    is FetchResult.Success -> tokenResultHandler.handle(authResponse = authorizationResponse, tokenRequestResponse = it.value)
                }
            } ?: FetchResult.Failure(
            error = ErrorFactory2.create(
                2203,
                "Authorization response was unavailable when updating token"
            )
        )
    }
}
