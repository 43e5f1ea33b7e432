/*
 * Keeps the vehicle's remote services that this screen supports, finds one by name, and swaps a
 * requested REON or REOFF for ROPRECOND or ROPRECOND_OFF when the vehicle offers only the latter.
 * loadServices fills services and findService reads it, while resolveOperation works from the
 * repository's vehicle details.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.MutableLiveData
import app.account.api.VehicleRepository
import app.alerts.util.DebugLog
import app.util.TextHelper
import app.util.VehicleHelper
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.Service
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.utils.RemoteOperations
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ServiceListViewModel(repository: VehicleRepository =
                                   FcaApplication.vehicleRepository()) :
    BaseViewModel(repository) {
    val services: MutableLiveData<List<Service>> = MutableLiveData()
    /**
     * Ten operation names; loadServices drops any service whose name is not listed and keeps the
     * vehicle's order.
     */
    private val supportedOperations: List<String> =
        listOf(
            RemoteOperations.HBLF.name,
            RemoteOperations.RDL.name,
            RemoteOperations.RDU.name,
            RemoteOperations.REON.name,
            RemoteOperations.REOFF.name,
            RemoteOperations.ROPRECOND.name,
            RemoteOperations.ROPRECOND_OFF.name,
            RemoteOperations.VF.name,
            RemoteOperations.ROLIGHTS.name,
            RemoteOperations.ACV.name
        )

    fun loadServices(vehicleDetails: VehicleDetails?) {
        val list = ArrayList<Service>()
        vehicleDetails?.vehicle?.services
            ?.filter { it.service in supportedOperations }
            ?.toTypedArray()
            ?.let { list.addAll(it) }
        // Null details post an empty list. postValue delivers later on the main thread, so a
        // findService call made right after may still see the previous list.
        services.postValue(list)
    }

    fun findService(service: String?): Service? {
        var selected: Service? = null
        // A name without text returns null; otherwise the result is the first service with an
        // equal name, or null while services holds no value.
        if (TextHelper.hasText(service)) {
            services.value?.let { selected = it.firstOrNull { s -> s.service == service } }
        }
        return selected
    }

    /**
     * Resolves required service operation based on vehicle supported operations.
     */
    fun resolveOperation(operation: String?): String? {
        // With no vehicle details loaded, the operation comes back unchanged. Example: REON on a
        // vehicle reported with ROPRECOND but not REON resolves to ROPRECOND.
        return repository.getVehicleDetails().value?.let { vehicle ->
            when {
                operation == VehicleServiceType.REON.name &&
                        !VehicleHelper.hasAnyService(vehicle, VehicleServiceType.REON) &&
                        VehicleHelper.hasAnyService(vehicle, VehicleServiceType.ROPRECOND) -> {
                    DebugLog.log(StringDecryptor.decrypt("", ""))
                    VehicleServiceType.ROPRECOND.name
                }

                operation == VehicleServiceType.REOFF.name &&
                        !VehicleHelper.hasAnyService(vehicle, VehicleServiceType.REOFF) &&
                        VehicleHelper.hasAnyService(vehicle, VehicleServiceType.ROPRECOND_OFF) -> {
                    DebugLog.log(StringDecryptor.decrypt("", ""))
                    VehicleServiceType.ROPRECOND_OFF.name
                }

                else -> operation
            }
        } ?: operation
    }
}
