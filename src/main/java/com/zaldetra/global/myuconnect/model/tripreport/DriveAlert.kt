package com.zaldetra.global.myuconnect.model.tripreport

import com.fca.myconnect.alfaromeo.iap.R
import java.util.Date

/** A driving event of a trip shown on the trip map (its marker's tag): where, when, and over what distance and time. */
data class DriveAlert(
    val type: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val time: Date? = null,
    val distance: Number? = null,
    val duration: Number? = null
) {
    /** The kind of event, from [type]; null when the app does not know it. */
    val alertType: AlertType?
        get() = AlertType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }

    /** The kinds of driving events, each with its marker on the trip map. */
    enum class AlertType(val mapIcon: Int) {
        ACCELERATION(R.drawable.p7_placeholder),
        BRAKING(R.drawable.p7_placeholder),
        SPEEDING(R.drawable.p7_placeholder),
        CORNERING(R.drawable.p7_placeholder)
    }
}
