package com.zaldetra.global.myuconnect.model.zaltavex

/** The pre-delivery journey's content (the backend's zaltavex config): the vehicle's feature videos by section. */
data class ZaltaVexResponse(
    val vehiclesFeatures: List<ZaltaVexVehicleFeatures?>? = null
)

/** A section of feature videos. */
data class ZaltaVexVehicleFeatures(
    val sectionTitle: String? = null,
    val videos: List<ZaltaVexVideos>? = null
)

/** A feature video: its title and its link (the video id is taken from it). */
data class ZaltaVexVideos(
    val videoTitle: String? = null,
    val videoLink: String? = null
)

/** A card of the pre-delivery dashboard: label keys of its title, text and button, and the button's action (none: no button). */
data class ZaltaVexDashboard(
    val title: String? = null,
    val subtitle: String? = null,
    val actionTitle: String? = null,
    val action: ZaltavexActionType? = null
)

/** What a pre-delivery dashboard card's button opens. */
enum class ZaltavexActionType { VEHICLES_FEATURES }

/** Where the pre-delivery journey goes next (the names are the destinations'). */
@Suppress("EnumEntryName")
enum class ZaltavexNextStepType { sps_zaltavexBridge, zaltavexDashboard, latam_iap_addNewVehicleVin, addNewVehicleVin, noVehicle }

/** The next step of the journey, and whether the user's country signs in to it with SSO. */
data class ZaltaVexNextStepInfo(
    val action: ZaltavexNextStepType,
    val isSsoCountry: Boolean = false
)
