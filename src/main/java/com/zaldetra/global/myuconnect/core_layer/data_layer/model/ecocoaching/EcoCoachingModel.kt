package com.zaldetra.global.myuconnect.core_layer.data_layer.model.ecocoaching

import java.io.Serializable

/** Eco coaching (second API): scores of a trip by behaviour, suggestions, and the trip queries. */
sealed class EcoCoachingModel {

    /** The eco scores of a trip (or of the last trips): overall and by behaviour. */
    data class EcoCoachingV2(
        val userId: String? = null,
        val vin: String? = null,
        val tripId: String? = null,
        val ecoIndex: Double? = null,
        val accelerationIndex: Double? = null,
        val decelerationIndex: Double? = null,
        val speedIndex: Double? = null,
        val shiftingIndex: Double? = null,
        val regenerationIndex: Double? = null,
        val suggestions: List<Suggestion>? = null,
        val tripSummary: com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel.TripSummary? = null
    ) : EcoCoachingModel()

    /** A tip: its statement, its content key and the assessment text. */
    data class Suggestion(
        val adviseStatement: String = "",
        val contentId: String = "",
        val assessment: String? = null,
        val tipType: String? = null
    ) : EcoCoachingModel(), Serializable

    data class EcoCoachingSuggestions(
        val suggestion: List<Suggestion> = emptyList()
    ) : EcoCoachingModel()

    /** Asks for the best or the last trip of a profile. */
    data class GetBestOrLastTripV2(
        val profileName: String? = null,
        val best: Boolean = false
    ) : EcoCoachingModel()

    /** Asks for the trips of a profile over a period. */
    data class GetTripsV2Body(
        val profileName: String? = null,
        val startTime: Long? = null,
        val endTime: Long? = null
    ) : EcoCoachingModel()

    data class GetTripsV2(
        val trips: List<EcoCoachingV2> = emptyList()
    ) : EcoCoachingModel()

    data class GetBestTripV2Response(
        val bestTrip: EcoCoachingV2? = null
    ) : EcoCoachingModel()
}
