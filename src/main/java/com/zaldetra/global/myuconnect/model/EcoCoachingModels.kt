package com.zaldetra.global.myuconnect.model

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching.EcoCoachingModel
import com.zaldetra.global.myuconnect.model.ecocoaching2.ProfileEcoV2

/** The driver profile whose eco data a request asks for. */
data class ProfileObject(
    val profileName: String? = null,
    val profileId: String? = null
)

/** The body that asks for the trips of a profile over a period. */
data class GetAllTripsObject(
    val profileName: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null
)

/** The last trip's eco scores of each driver profile. */
data class LastTripEco2(
    val profiles: List<ProfileEcoV2>? = null
)

/** Eco coaching (first API): the overall index and the tips. */
data class EcoCoaching(
    val ecoIndex: Double? = null,
    val suggestions: List<EcoCoachingModel.Suggestion>? = null
)

/** Eco coaching (second API) as the backend answers it. */
data class EcoCoachingV2Entity(
    val tripId: String? = null,
    val ecoCoaching: EcoCoachingModel.EcoCoachingV2? = null
)
