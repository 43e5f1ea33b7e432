package app.auth.api

import app.config.foundation.core.AuthError

/** The PIMS basic-authentication component as SdkConfiguration configures it. */
interface PimsBasicAuthentication {
    /** Takes a new configuration (credential, environment, mode, profile). */
    @Throws(AuthError::class)
    fun reconfigure(parameters: Map<String, Any>)

    @Throws(AuthError::class)
    fun update(parameters: Map<String, Any>) = reconfigure(parameters)
}
