/*
 * Bundles the configuration and two HTTP clients into one dependency, through which TokenRequester
 * reads the client secret.
 */
package app.auth.api

import com.obreno.pims.basicauthentication.api.customer.CustomerAtHttp
import com.obreno.pims.basicauthentication.api.oauth.OAuthHttp
import com.obreno.pims.basicauthentication.manager.model.Configuration

interface AuthDependencies {
    val configuration: Configuration
    val oAuthHttp: OAuthHttp
    val customerAtHttp: CustomerAtHttp
}
