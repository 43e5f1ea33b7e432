package com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport

import java.io.Serializable

/** The trip report models: trips (V2), their addresses and settings, summaries over a period and eco scores. */
sealed class TripReportModel {

    /** A page of trips as the trips endpoint answers it. */
    data class TripReportV2(
        val trips: List<TripReportV2Data>? = null,
        val totalRecords: Int? = null
    ) : TripReportModel()

    /** One trip: times (epoch millis, and local ISO strings), places, distance, duration and consumption. */
    data class TripReportV2Data(
        val tripId: String? = null,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val localStartTime: String? = null,
        val localEndTime: String? = null,
        val startAddress: TripReportV2Address? = null,
        val endAddress: TripReportV2Address? = null,
        val distance: Double? = null,
        val duration: Long? = null,
        val averageSpeed: Double? = null,
        val maxSpeed: Double? = null,
        val fuelConsumption: Double? = null,
        val energyConsumption: Double? = null,
        val ecoScore: Double? = null,
        val tripsCost: Double? = null,
        val currency: String? = null,
        val encodedRoute: String? = null,
        val driveAlerts: List<com.zaldetra.global.myuconnect.model.tripreport.DriveAlert>? = null
    ) : TripReportModel(), Serializable

    data class TripReportV2Address(
        val streetNumber: String? = null,
        val streetName: String? = null,
        val municipality: String? = null,
        val countrySubdivision: String? = null,
        val postalCode: String? = null,
        val country: String? = null,
        val countryCode: String? = null
    ) : Serializable

    /** Which fields the user shows on a trip report (by field name). */
    data class TripReportV2Settings(
        val fields: MutableList<String> = mutableListOf()
    ) : TripReportModel()

    /** The summary of the trips of a period. */
    data class TripReportSummary(
        val times: List<TripReportTime>? = null,
        val summary: TripSummary? = null,
        val ecoScores: List<EcoScore>? = null,
        val totalRecords: Int? = null
    ) : TripReportModel()

    /** The fields the user shows on the summary. */
    data class TripReportSummarySettings(
        val fields: MutableList<String> = mutableListOf()
    ) : TripReportModel()

    /** A period of the summary with the ids of its trips. */
    data class TripReportTime(
        val localStartTime: String? = null,
        val localEndTime: String? = null,
        val tripListString: List<String>? = null,
        val distance: Double? = null,
        val duration: Long? = null,
        val averageSpeed: Double? = null,
        val tripsCost: Map<String, Number>? = null,
        val numTriggers: Int? = null,
        val fuelConsumptionRate: Double? = null,
        val energyConsumptionRate: Double? = null
    ) : TripReportModel()

    /** Totals over a period. */
    data class TripSummary(
        val ecoIndex: Double? = null,
        val distance: Double? = null,
        val duration: Long? = null,
        val numberOfTrips: Int? = null,
        val averageSpeed: Double? = null,
        val fuelConsumption: Double? = null,
        val energyConsumption: Double? = null,
        val tripsCost: Double? = null
    ) : TripReportModel()

    /** The average eco score of a driver profile. */
    data class EcoScore(
        val profileName: String? = null,
        val averageScore: Double? = null
    ) : TripReportModel()
}
