package com.zaldetra.global.myuconnect.model.tripreportV2

/** One labelled value of a trip report (e.g. distance "12.3" "km"). */
data class DriveDataItem(
    val key: String? = null,
    val value: String? = null,
    val valueUnit: String? = null
)
