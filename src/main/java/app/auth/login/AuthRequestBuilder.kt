package app.auth.login

import android.net.Uri
import app.auth.api.AuthDependencies
import app.config.foundation.core.logging.Logger
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthRequestBuilder(val userProvider: AuthDependencies) {
    /**
     * Builds authentication request
     * @param login defines if it is a scenario of pure login - forced authentication, no silent login
     * @param locale value sent as the "locale" additional parameter
     * @return ready to use authentication request
     */
    fun buildAuthRequest(login: Boolean, locale: String): AuthorizationRequest {

        Logger.debug("configuration: "+ userProvider.configuration)

        val clientId = userProvider.configuration.credential.clientId
        val redirectUri = Uri.parse(userProvider.configuration.credential.loginRedirectURI)

        // The "code" response type requests the authorization code flow.
        val builder = AuthorizationRequest.Builder(
            getServiceConfiguration(),
            clientId,
            "code",
            redirectUri
        )
        builder.setScope(userProvider.configuration.scope)

        // Set forced login (no silent)
        if (login) {
            // The OpenID Connect prompt=login asks the server to re-authenticate even if a session
            // exists.
            builder.setPrompt("login")
        }

        // Replaces any additional parameters, so locale is the only one sent.
        builder.setAdditionalParameters(mapOf(Pair("locale", (locale))))

        val request = builder.build()
        return request
    }

    fun getServiceConfiguration(): AuthorizationServiceConfiguration{

        Logger.debug("params: "+ userProvider.configuration)

        // Only the authorization and token endpoints are configured.
        return AuthorizationServiceConfiguration(
            Uri.parse(userProvider.configuration.authorizationEndpointUri),  // authorization endpoint
            Uri.parse(userProvider.configuration.tokenEndpointUri)
        )
    }
}
