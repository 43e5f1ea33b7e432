package app.cognito

import com.amazonaws.auth.AWSAbstractCognitoDeveloperIdentityProvider
import com.amazonaws.regions.Regions
import com.zaldetra.global.myuconnect.model.LambdaAwsObject

/**
 * The developer-authenticated Cognito identity of the signed-in user: the identity id and token
 * come from the backend's AWS login ([awsObject]); [sessionToken] is the app's access token.
 */
class CognitoIdentityProvider(
    accountId: String?,
    val sessionToken: String?,
    region: Regions,
    private val awsObject: LambdaAwsObject,
) : AWSAbstractCognitoDeveloperIdentityProvider(accountId, awsObject.getIdentityId(), region) {

    override fun getProviderName(): String = PROVIDER_NAME

    override fun refresh(): String? {
        update(awsObject.getIdentityId(), awsObject.getToken())
        return awsObject.getToken()
    }

    companion object {
        const val PROVIDER_NAME = "cognito-identity.amazonaws.com"
    }
}
