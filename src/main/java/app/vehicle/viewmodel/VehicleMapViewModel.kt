/*
 * Backs a vehicle map screen for one VIN, exposing repository LiveData for its last location, info
 * reports and dynamic range, plus values derived from them. The VIN is read once at construction
 * and shared by every query. Initializers and init blocks run in declaration order, so
 * partnersDeferred must be declared above the two init blocks that await it. Marketplace partners
 * load in viewModelScope and fill the deeplink, app id and station title fields asynchronously.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.api.VehicleRepository
import app.alerts.util.PreferenceStore
import app.alerts.util.ChargeStateRegistry
import app.alerts.util.buildKey
import app.network.ChargeStateContract
import app.util.LiveDataCombiner
import app.util.VehicleHelper
import com.fca.myconnect.utils.PrivacyMode
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.data.local.VehicleInfoReport
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DisplayMap
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.DrmService
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.Location
import com.zaldetra.global.myuconnect.model.dynamicRangeMap.Reason
import com.google.android.gms.maps.model.LatLng
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VehicleMapViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {

    /**
     * Snapshot taken at construction: later changes to vehicleDetailsLiveData do not change which
     * VIN is queried.
     */
    private val vin: String = vehicleDetailsLiveData.value?.vehicle?.vin ?: StringDecryptor.decrypt("", "")

    val lastKnownLocation: LiveData<LastKnownLocation> = repository.getLastKnownLocation(vin)
    val vehicleInfoReports: LiveData<List<VehicleInfoReport>> = repository.vehicleInfoReports(vin)

    /**
     * Extracts the center location and the reachable-range boundary
     * from the dynamic range response.
     */
    val rangeAndBoundary: LiveData<Pair<Location, Array<LatLng>>?>

    val displayMap: LiveData<DisplayMap>

    init {
        val dynamicRange = repository.getDynamicRange(vin)
        // Reads vehicleInfoReports.value only when a range value arrives, without observing it. If
        // reports are not loaded yet, an EV's charge falls back to 0 and the result is null.
        rangeAndBoundary = dynamicRange.map { range ->
            range?.dynamicRangeResponse?.let { response ->
                val vehicle = vehicleDetailsLiveData.value?.vehicle
                val vehicleInfoReport =
                    vehicleInfoReports.value?.firstOrNull { it.vin == vehicle?.vin }
                // Shown only if the response's displayMap value is true and, for EV or alternative
                // fuel types, isLowLevel is not true.
                if (response.displayMap?.value == true &&
                    !(VehicleHelper.isEvFuelType(vehicle) && response.displayMap?.isLowLevel == true) &&
                    !(VehicleHelper.isAlternativeFuelType(vehicle) && response.displayMap?.isLowLevel == true)
                ) {

                    // No range map when the battery charge is too low
                    if (VehicleHelper.isEvFuelType(vehicle)) {
                        val stateOfCharge =
                            vehicleInfoReport?.phevInfo?.battery?.stateOfCharge ?: 0
                        // Example: a charge of 25 gives null, while 26 continues to build the
                        // pair.
                        if (stateOfCharge <= 25) return@map null
                    }

                    // From here the location, timestamp and reachableRange are assumed present; a
                    // missing one throws a NullPointerException inside the map.
                    val centerLocation = Location(
                        response.location!!.latitude,
                        response.location.longitude,
                        response.timestamp!!
                    )
                    centerLocation to response.reachableRange!!.boundary
                        .map { LatLng(it.latitude, it.longitude) }
                        .toTypedArray()
                } else {
                    null
                }
            }
        }

        displayMap = dynamicRange.map {
            // With no range response, the screen gets a DisplayMap with Reason.DEFAULT and false.
            it?.dynamicRangeResponse?.displayMap ?: DisplayMap(Reason.DEFAULT, false)
        }
    }

    val isErrorState: LiveData<Boolean> =
        ChargeStateRegistry.instance
            .observeAsLiveData(buildKey(StringDecryptor.decrypt("", ""), vin))
            .map {
                // True only while the latest registry state for this VIN key is
                // ChargeStateLoading.
                it.nullableValue is ChargeStateContract.ChargeState.ChargeStateLoading
            }

    /**
     * Starts at construction and is cancelled with viewModelScope. Both init blocks await this
     * same Deferred, so the DAO query runs once. No stored record gives an empty list.
     */
    private var partnersDeferred =
        viewModelScope.async {
            repository.marketplacePartnersDao().getByVinSync(vin)?.partners?.let {
                LiveDataCombiner.arrayToList(it)
            } ?: emptyList()
        }

    var androidLink: String? = null
        private set
    var androidAppId: String? = null
        private set

    init {
        viewModelScope.launch {
            // Every partner overwrites both fields, so they end up holding the last partner's
            // values, which may be null.
            partnersDeferred.await().forEach { partner ->
                androidLink = partner.customExtension?.deeplinks
                    ?.firstOrNull {
                        it.key == MarketplaceModel.DeeplinkKey.MASERATI_CHARGING_STATION.name &&
                            StringDecryptor.decrypt("", "") != StringDecryptor.decrypt("", "")
                    }
                    ?.androidLink
                androidAppId = partner.customExtension?.appIds?.android
            }
        }
    }

    /**
     * Requires the stored preference, a DRM service other than NO_DRM, and privacy mode INACTIVE
     * on the session's selected vehicle.
     */
    fun canShowDynamicRange(): Boolean {
        if (!readPreference()) return false
        val vehicle = vehicleDetailsLiveData.value?.vehicle
        val drmConfig = VehicleHelper.getDrmService(vehicle)
        return drmConfig != DrmService.NO_DRM &&
            session.selectedVehicle().privacyMode == PrivacyMode.INACTIVE
    }

    companion object {
        /**
         * Fetched once, when the companion object is first used, and shared by all instances.
         */
        private val preferences = PreferenceStore.instance.getPreferences(
            FcaApplication.getAppContext()
        )

        // Stored flag, enabled when nothing is stored
        fun readPreference(): Boolean {
            return preferences.getBoolean(StringDecryptor.decrypt("", ""), true)
        }
    }

    // p7
    /** Whether a place is selected on the map (its detail sheet is open). */
    val selectionLive: LiveData<Boolean> = MutableLiveData(false)

    /**
     * The cast holds because selectionLive is created as a MutableLiveData. Setting value must
     * happen on the main thread.
     */
    fun updateSelection(selected: Boolean) {
        (selectionLive as MutableLiveData<Boolean>).value = selected
    }

    /** Name of the partner whose charging station page the detail sheet opens. */
    var chargeStationTitle: String? = null
        private set

    init {
        viewModelScope.launch {
            // Picks the first partner that has the charging-station deeplink key. If no partner
            // has it, the title stays null.
            chargeStationTitle = partnersDeferred.await().firstOrNull { partner ->
                partner.customExtension?.deeplinks
                    ?.any { it.key == MarketplaceModel.DeeplinkKey.MASERATI_CHARGING_STATION.name } == true
            }?.partnerName()
        }
    }
}
