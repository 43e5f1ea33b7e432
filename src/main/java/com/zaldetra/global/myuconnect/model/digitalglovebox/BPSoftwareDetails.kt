package com.zaldetra.global.myuconnect.model.digitalglovebox

import java.io.Serializable

/** Steps for one phone software (or one list of the guide): its name and the steps, in order. */
data class BPSoftwareDetails(
    val name: String? = null,
    val details: List<String>? = null
) : Serializable
