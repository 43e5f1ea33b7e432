package app.oauth

import com.google.gson.annotations.SerializedName

/** The form of the authorization-code exchange at the token endpoint. */
data class AuthRequestData(
    val code: String,
    val redirectUri: String,
    val clientId: String,
    val codeVerifier: String?,
) {
    fun body(): Map<String, String> = buildMap {
        put("grant_type", "authorization_code")
        put("code", code)
        put("redirect_uri", redirectUri)
        put("client_id", clientId)
        codeVerifier?.let { put("code_verifier", it) }
    }
}

/** The browser's answer to the authorization request, with what the token exchange needs. */
data class AuthorizationResponse(
    val requestData: AuthRequestData?,
    val state: String? = null,
)

/** The client's secret, sent with each token request. */
data class ClientCredentials(val clientSecret: String)

/** The token endpoint's error answer. */
data class ErrorResponse(
    @SerializedName("error") val code: String? = null,
    @SerializedName("error_description") val message: String? = null,
)

/** The token endpoint's answer. */
data class TokenBody(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("id_token") val idToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expiresIn: Long? = null,
    @SerializedName("token_type") val tokenType: String? = null,
)
