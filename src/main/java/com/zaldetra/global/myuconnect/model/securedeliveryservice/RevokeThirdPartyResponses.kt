package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** State of a revoke of secure delivery (SDS) or external vehicle (ExVe) partners. */
sealed class RevokeThirdPartyResponses {
    object RevokeSdsThirdPartyLoading : RevokeThirdPartyResponses()
    data class RevokeSdsThirdPartySuccess(val partners: String) : RevokeThirdPartyResponses()
    data class RevokeSdsThirdPartyError(val message: String) : RevokeThirdPartyResponses()
    object RevokeExVeThirdPartyLoading : RevokeThirdPartyResponses()
    data class RevokeExVeThirdPartySuccess(val partners: String) : RevokeThirdPartyResponses()
    data class RevokeExVeThirdPartyError(val message: String) : RevokeThirdPartyResponses()
}
