package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** The secure delivery providers (by name) whose authorization on the vehicle is revoked. */
data class RevokeAuthorizationProviders(val providers: List<String>)

/** The third-party apps (by id) whose access to the vehicle data is revoked. */
data class RevokeExVeThirdParty(val appId: List<String>)

/** The backend's answer to a revocation. */
data class RevokeAuthorizationResponse(val status: String? = null, val message: String? = null)
