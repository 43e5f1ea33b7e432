package app.auth.api.oauth.token.response

import app.auth.cache.TokenCache
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory
import app.config.foundation.result.FetchResult
import app.oauth.AuthorizationResponse
import com.obreno.pims.basicauthentication.manager.model.TokenRequestResponse

/** Keeps the tokens of a successful exchange; a body without an access token fails. */
class TokenResultHandler(private val cache: TokenCache) {
    fun handle(authResponse: AuthorizationResponse, tokenRequestResponse: TokenRequestResponse): FetchResult<Unit, AuthError> {
        val body = tokenRequestResponse.tokenBody
        if (body.accessToken == null) return FetchResult.Failure(ErrorFactory.create(2203, "Token response without access token"))
        cache.save(body)
        return FetchResult.Success(Unit)
    }
}
