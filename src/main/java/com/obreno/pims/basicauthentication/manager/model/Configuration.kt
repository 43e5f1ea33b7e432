package com.obreno.pims.basicauthentication.manager.model

import app.auth.util.ext.AuthUrls
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorFactory2
import app.oauth.ErrorResponse
import app.oauth.TokenBody

/**
 * The basic authentication's configuration, as SdkConfiguration hands it over: the environment,
 * the brand's profile and the client's credential; the sign-in server's endpoints follow from the
 * brand and environment (AuthUrls).
 */
class Configuration(
    val environment: String,
    val mode: String?,
    val profile: Profile,
    val credential: Credential,
) {
    class Profile(val brand: String)

    class Credential(
        val clientId: String,
        val clientSecret: String,
        val loginRedirectURI: String,
        val webviewsRedirectURI: String,
    )

    val scope: String = "openid profile email"
    val url: String get() = AuthUrls.resolve(profile.brand, environment).url
    val authorizationEndpointUri: String get() = "$url/am/oauth2/authorize"
    val tokenEndpointUri: String get() = "$url/am/oauth2/access_token"

    override fun toString() = "Configuration(environment=$environment, brand=${profile.brand}, mode=$mode)"

    companion object {
        /** Reads the configuration; an absent or empty entry is a missing-parameter AuthError. */
        @JvmStatic
        @Throws(AuthError::class)
        fun create(parameters: Map<String, Any>): Configuration {
            fun text(map: Map<*, *>?, key: String) =
                (map?.get(key) as? String)?.takeIf { it.isNotBlank() } ?: throw ErrorFactory2.missingParameter(key)
            val credential = parameters["credential"] as? Map<*, *> ?: throw ErrorFactory2.missingParameter("credential")
            val profile = parameters["profile"] as? Map<*, *> ?: throw ErrorFactory2.missingParameter("profile")
            return Configuration(
                environment = text(parameters, "environment"),
                mode = parameters["mode"] as? String,
                profile = Profile(text(profile, "brand")),
                credential = Credential(
                    text(credential, "clientId"),
                    text(credential, "clientSecret"),
                    text(credential, "loginRedirectURI"),
                    text(credential, "webviewsRedirectURI"),
                ),
            )
        }
    }
}

/** The claims of an id token that the sign-in reads. */
data class Payload(
    val sub: String? = null,
    val aud: String? = null,
    val iss: String? = null,
    val exp: Long? = null,
    val email: String? = null,
    val customerId: String? = null,
)

/** An id token's claims, checked against the client and the issuer. */
class JWTToken(private val payload: Payload?) {
    val customerID: String? get() = payload?.customerId ?: payload?.sub
    val email: String? get() = payload?.email

    /** Issued for [clientId] by [issuer] and not expired. */
    fun isValid(clientId: String, issuer: String): Boolean =
        payload != null && payload.aud == clientId && payload.iss == issuer &&
            (payload.exp ?: 0L) * 1000 > System.currentTimeMillis()
}

/** The token endpoint's answer: the tokens, or the server's error. */
data class TokenRequestResponse(val tokenBody: TokenBody, val errorResponse: ErrorResponse?)
