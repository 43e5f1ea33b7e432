package com.zaldetra.global.myuconnect.model.servicescheduler

/** The backend's maintenance history of a vehicle, with the categories of hand-entered records. */
data class ServiceHistoryResponse(
    val serviceHistory: List<ServiceHistoryItem>? = null,
    val nonFcaServiceCategoryList: List<NonFcaServiceCategoryItem>? = null
)
