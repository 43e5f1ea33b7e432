package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** The backend's list of the third parties authorized on the vehicle (ThirdPartiesRequest's answer). */
class AuthorizedThirdPartiesResponseList : ArrayList<AuthorizedThirdPartiesResponse>()
