package com.zaldetra.global.myuconnect.model.cpa

import java.io.Serializable

/** The connected profile account (CPA): the user's profile in the vehicle and its settings, as the backend keeps them. */
object CpaModel {

    enum class HeatedSeat { Off, Low, Med, Hi }

    enum class AutoOnComfortRemote { Off, RemoteStart, AllStarts }

    data class CpaVehicleSettingsDetails(
        val profileUsername: String? = null,
        val language: String? = null,
        val autoOnComfortRemote: AutoOnComfortRemote? = null
    ) : Serializable

    data class CpaSeatSettingsDetails(
        val heatedSeat: HeatedSeat? = null,
        val heatedSteeringWheel: HeatedSeat? = null,
        val ventedSeat: HeatedSeat? = null
    ) : Serializable

    data class CpaVehicleSettings(val settings: CpaVehicleSettingsDetails? = null) : Serializable

    data class CpaSeatSettings(val settings: CpaSeatSettingsDetails? = null) : Serializable

    data class CpaCategories(
        val vehicleSettings: CpaVehicleSettings? = null,
        val seatSettings: CpaSeatSettings? = null
    ) : Serializable

    /** Bodies of the CPA GET endpoints. */
    object Get {
        data class CpaProfile(
            val profileUsername: String? = null,
            val vehicleId: String? = null
        ) : Serializable

        /** [version] is the server's revision; a save carries the latest one. */
        data class CpaSettings(
            val version: Long? = null,
            val categories: CpaCategories = CpaCategories()
        ) : Serializable
    }
}

/** The profile and settings shown on the CPA screen. */
data class CpaResponse(
    val profile: CpaModel.Get.CpaProfile? = null,
    val settings: CpaModel.Get.CpaSettings? = null
) : Serializable

/** The backend's answer to a QR code shown by the vehicle to log the profile in. */
data class CpaQrcodeAuthenticationResponse(val vin: String = "") : Serializable
