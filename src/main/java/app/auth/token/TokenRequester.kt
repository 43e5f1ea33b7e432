/*
 * Exchanges authorization request data for a token by calling the callback-based TokenClient and
 * suspending until its callback fires. The body and error from the callback are folded into one
 * FetchResult by toTokenResult.
 */
package app.auth.token

import app.auth.client.TokenClient
import app.config.foundation.core.AuthError
import app.common.error.ErrorDetails
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorMessages
import app.config.foundation.result.FetchResult
import app.auth.api.AuthDependencies
import app.oauth.AuthRequestData
import app.oauth.ClientCredentials
import app.oauth.ErrorResponse
import app.oauth.TokenBody
import com.obreno.pims.basicauthentication.manager.model.TokenRequestResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class TokenRequester(val contextProvider: AuthDependencies) {

    internal suspend fun requestToken(tokenClient: TokenClient, requestData: AuthRequestData): FetchResult<TokenRequestResponse, AuthError> {
        // The coroutine resumes with whatever the callback reports. The form comes from the
        // request data, and the client secret is read from configuration on each call.
        return suspendCoroutine { cont ->
            tokenClient.fetchToken(
                form = requestData.body(),
                clientCredentials = ClientCredentials(clientSecret = contextProvider.configuration.credential.clientSecret),
                resultCallback = { tokenResponse, error ->
                    cont.resume(toTokenResult(errorResponse = error, tokenBody = tokenResponse))
                }
            )
        }
    }

    private fun toTokenResult(errorResponse: ErrorResponse?, tokenBody: TokenBody?): FetchResult<TokenRequestResponse, AuthError> {
        return when {
            // The error is checked first, so a response carrying both an error and a body yields
            // failure 2204 with the server's code and message. A missing message becomes empty
            // text.
            errorResponse != null -> FetchResult.Failure(
                error = ErrorFactory2.create(
                    errorCode = 2204,
                    message = "Server Error",
                    details = ErrorDetails(errorResponse.code, errorResponse.message.orEmpty())
                )
            )

            // errorResponse is always null here, since a non-null one took the branch above. If
            // both are null, the result is failure 2203.
            tokenBody != null -> FetchResult.Success(value = TokenRequestResponse(tokenBody, errorResponse))
            else -> FetchResult.Failure(error = ErrorFactory2.create(2203, ErrorMessages.missing("tokenResponse")))
        }
    }
}
