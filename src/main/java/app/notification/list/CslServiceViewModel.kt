/*
 * Exposes whether the selected vehicle's marketplace partners include a CSL or CSL_2 service, by
 * mapping the repository's partner LiveData through mapToCslFlag.
 */
package app.notification.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.vehicle.viewmodel.BaseViewModel
import com.fca.myconnect.utils.VehicleServiceType
import com.zaldetra.global.myuconnect.data.local.MarketplacePartnersEntity

/**
 * Csl service view model
 */
class CslServiceViewModel : BaseViewModel() {
    val cslAvailable: LiveData<Boolean> = repository.marketplacePartners(session.selectedVehicle().vin).map(::mapToCslFlag)

    companion object {

        fun mapToCslFlag(input: MarketplacePartnersEntity?): Boolean {
            return input?.partners
                ?.firstOrNull {
                    // Matching ignores case; a null entity, a null partner list or a list with
                    // neither service gives false.
                    it.serviceID.equals(VehicleServiceType.CSL.name, true)
                            || it.serviceID.equals(VehicleServiceType.CSL_2.name, true)
                } != null
        }
    }
}
