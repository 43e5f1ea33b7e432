package com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels

import java.io.Serializable

/** The rows of the calendar sync's vehicle list: the user's vehicles that can take calendar events. */
sealed class CalendarEligibleVehicleUiModel {

    /** The user has no eligible vehicle. */
    object NoVehiclesUiModel : CalendarEligibleVehicleUiModel()

    /**
     * A vehicle ([id]: its VIN); [isPrimary]: the one calendar events go to; [isEnabled]: it can be chosen.
     */
    data class VehicleUiModel(
        val id: String,
        val name: String,
        val imageUrl: String?,
        val isPrimary: Boolean,
        val isEnabled: Boolean
    ) : CalendarEligibleVehicleUiModel(), Serializable
}
