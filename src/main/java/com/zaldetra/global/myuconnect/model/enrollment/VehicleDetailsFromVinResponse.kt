package com.zaldetra.global.myuconnect.model.enrollment

import com.google.firebase.crashlytics.ktx.KeyValueBuilder
import java.io.Serializable

/** A vehicle as the backend describes it from its VIN (or from an enrollment code) while it is being added to an account. */
data class VehicleDetailsFromVinResponse(
    var imageUrl: String? = null,
    var modelDescription: String? = null,
    var make: String? = null,
    var subMake: String? = null,
    var year: String? = null,
    var vin: String? = null,
    /** Last eight characters of the VIN. */
    var vinLast8: String? = null,
    var tcuType: String? = null,
    var userId: String? = null,
    var sdp: String? = null,
    var market: String? = null,
    var maskedVin: String? = null,
    var preciseImageURL: String? = null,
    var tcCountryCode: String? = null,
    var code: String? = null
) : Serializable

/** A vehicle is connected when it has a telematics unit: a known TCU type other than NON_CONNECTED. */
val VehicleDetailsFromVinResponse.isConnectedVehicle: Boolean
    @JvmName("getIsConnectedVehicle")
    get() = !tcuType.isNullOrBlank() && !tcuType.equals("NON_CONNECTED", ignoreCase = true)

fun VehicleDetailsFromVinResponse.isConnectedVehicle(): Boolean = isConnectedVehicle

@JvmName("isConnectedVehicleOrFalse")
fun isConnectedVehicle(vehicle: VehicleDetailsFromVinResponse?): Boolean = vehicle?.isConnectedVehicle == true

/** "Make Model Year", leaving out what the backend didn't give; null when it gave nothing. */
fun VehicleDetailsFromVinResponse.getDisplayedName(): String? =
    listOf(subMake ?: make, modelDescription, year)
        .filter { !it.isNullOrBlank() }
        .joinToString(" ")
        .ifEmpty { null }

/** "Make Model Year" of an account's vehicle, leaving out what is unknown; null when nothing is. */
fun com.zaldetra.global.myuconnect.model.VehicleResponse.getDisplayedName(): String? =
    listOf(subMakeOrMake, modelDescription, year)
        .filter { !it.isNullOrBlank() }
        .joinToString(" ")
        .ifEmpty { null }

/** The vehicle's keys for a crash report. */
fun VehicleDetailsFromVinResponse.getErrorVehicleDictionary(): KeyValueBuilder.() -> Unit = {
    key("vehicle_make", make.orEmpty())
    key("vehicle_model", modelDescription.orEmpty())
    key("vehicle_year", year.orEmpty())
    key("vehicle_tcu", tcuType.orEmpty())
    key("vehicle_sdp", sdp.orEmpty())
    key("vehicle_market", market.orEmpty())
}

@JvmName("errorVehicleDictionaryOf")
fun getErrorVehicleDictionary(vehicle: VehicleDetailsFromVinResponse): KeyValueBuilder.() -> Unit =
    vehicle.getErrorVehicleDictionary()

/** The enrollment's state keys for a crash report: brand, account and setup state, and the caller's flag. */
fun getStandardErrorEnrollmentDictionary(
    brand: String?,
    accountState: String?,
    setupState: String?,
    flag: Boolean? = null
): KeyValueBuilder.() -> Unit = {
    key("enrollment_brand", brand.orEmpty())
    key("enrollment_account_state", accountState.orEmpty())
    key("enrollment_setup_state", setupState.orEmpty())
    flag?.let { key("enrollment_flag", it) }
}
