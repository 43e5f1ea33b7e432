package com.zaldetra.global.myuconnect.model.dataConsent

/** The user's choice on sharing the vehicle's data, as the backend expects it. */
enum class DataSharingPreferenceType(val type: String) {
    ACCEPTED("ACCEPTED"),
    DECLINED("DECLINED"),
}

/** Body of the data-sharing preference request. */
data class PostDataSharingRequest(val preference: String)
