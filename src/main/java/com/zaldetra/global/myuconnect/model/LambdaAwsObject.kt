package com.zaldetra.global.myuconnect.model

/** Answer of the AWS lambda login: the Cognito token and identity id (Gson model). */
class LambdaAwsObject(
    private val token: String? = null,
    private val identityId: String? = null
) {
    fun getToken(): String? = token

    fun getIdentityId(): String? = identityId
}
