package com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails

import com.zaldetra.global.myuconnect.core_layer.data_layer.model.tripreport.TripReportModel
import com.zaldetra.global.myuconnect.model.offroadpages.ORPLocation
import com.zaldetra.global.myuconnect.model.offroadpages.ORPTrailPerformance
import com.zaldetra.global.myuconnect.model.offroadpagesV2.ORPBestDayPerformance
import com.zaldetra.global.myuconnect.model.offroadpagesV2.SerializableParcel
import com.zaldetra.global.myuconnect.model.offroadpagesV2.serializableCreator
import java.io.Serializable

/** The details of one off-road trip (second API): its breadcrumbs, performance, name and difficulty. */
data class ORPV2TripDetails(
    val tripId: String? = null,
    val segmentId: String? = null,
    val sessionId: String? = null,
    val breadcrumbs: ArrayList<ORPV2BreadCrumbs>? = null,
    val startLocation: ORPLocation? = null,
    val endLocation: ORPLocation? = null,
    val tripPerformance: ORPTrailPerformance? = null,
    val bestPerformance: ORPBestDayPerformance? = null,
    val encodedTrailMaps: ArrayList<String>? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val duration: Long? = null,
    val distanceTraveled: Double? = null,
    val address: TripReportModel.TripReportV2Address? = null,
    var orpTripName: String? = null,
    var difficulty: Int? = null
) : SerializableParcel {
    companion object {
        @JvmField
        val CREATOR = serializableCreator<ORPV2TripDetails>()
    }
}

/** A recorded point of a trip; a point the driver marked is a waypoint with a name and two types. */
data class ORPV2BreadCrumbs(
    val timestamp: Long? = null,
    val utcOffset: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Double? = null,
    val pitch: Double? = null,
    val roll: Double? = null,
    val segmentID: String? = null,
    val breadCrumbId: String? = null,
    var isWayPoint: Boolean? = null,
    var wayPointName: String? = null,
    var wayPointType1: String? = null,
    var wayPointType2: String? = null
) : SerializableParcel {
    companion object {
        @JvmField
        val CREATOR = serializableCreator<ORPV2BreadCrumbs>()
    }
}

/** The kind of a waypoint; keyname is what the backend stores, displayName the text key. */
enum class WaypointType1(val keyname: String, val displayName: String) {
    NONE("", ""),
    PLACES("PLACES", "orp_waypoint_type_places"),
    OBSTACLE("OBSTACLE", "orp_waypoint_type_obstacle"),
    GUIDANCE("GUIDANCE", "orp_waypoint_type_guidance")
}

/** The sub-kind of a waypoint, offered under its kind (type1Category). */
enum class WaypointType2(val keyname: String, val displayName: String, val type1Category: WaypointType1) {
    NO_TYPE("", "orp_waypoint_no_type", WaypointType1.NONE),
    CAMPSITE("CAMPSITE", "orp_waypoint_campsite", WaypointType1.PLACES),
    VIEWPOINT("VIEWPOINT", "orp_waypoint_viewpoint", WaypointType1.PLACES),
    ROCKS("ROCKS", "orp_waypoint_rocks", WaypointType1.OBSTACLE),
    WATER_CROSSING("WATER_CROSSING", "orp_waypoint_water_crossing", WaypointType1.OBSTACLE),
    TURN("TURN", "orp_waypoint_turn", WaypointType1.GUIDANCE),
    CAUTION("CAUTION", "orp_waypoint_caution", WaypointType1.GUIDANCE)
}

fun getWaypointType1(breadCrumb: ORPV2BreadCrumbs?): WaypointType1 =
    WaypointType1.values().firstOrNull { it != WaypointType1.NONE && it.keyname == breadCrumb?.wayPointType1 }
        ?: WaypointType1.NONE

fun getWaypointType2(breadCrumb: ORPV2BreadCrumbs?): WaypointType2 =
    WaypointType2.values().firstOrNull { it != WaypointType2.NO_TYPE && it.keyname == breadCrumb?.wayPointType2 }
        ?: WaypointType2.NO_TYPE
