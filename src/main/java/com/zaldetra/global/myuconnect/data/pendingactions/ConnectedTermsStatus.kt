package com.zaldetra.global.myuconnect.data.pendingactions

/** The state of a connected vehicle's connected-services terms (its enrollment status, by name). */
enum class ConnectedTermsStatus {
    TC_PENDING,
    TC_ACCEPTED,
    TC_DECLINED
}
