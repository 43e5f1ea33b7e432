package com.zaldetra.global.myuconnect.data.pendingactions

/** Where a connected vehicle's terms of the connected services stand (its enrollment status). */
enum class ConnectedTermsStatus { TC_ACCEPTED, TC_PENDING, TC_DECLINED }
