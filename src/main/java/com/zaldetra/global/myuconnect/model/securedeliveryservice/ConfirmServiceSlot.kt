package com.zaldetra.global.myuconnect.model.securedeliveryservice

/** The secure delivery's service slot the owner confirms (ConfirmServiceSlotRequest's body, sent as JSON). */
data class ConfirmServiceSlotRequestDataClass(
    val serviceSlotId: String? = null
)

/** The backend's answer to a confirmed service slot. */
data class ConfirmServiceSlotResponse(
    val status: String? = null
)
