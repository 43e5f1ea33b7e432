/*
 * Turns vehicle details into the dealer LiveData for that vehicle's VIN, falling back to an empty
 * LiveData when details, vehicle or VIN is null; as a switchMap function, each new details value
 * replaces the dealer source.
 */
package app.vehicle.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.account.api.VehicleRepository
import app.util.EmptyLiveData
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse

class DealerLookup(private val repository: VehicleRepository) :
    Function<VehicleDetails?, LiveData<GetMyDealerResponse>> {
    override fun apply(input: VehicleDetails?): LiveData<GetMyDealerResponse> =
        repository.run {
            input?.vehicle?.vin?.let {
                getMyDealer(
                    it
                )
            }
                ?: EmptyLiveData.empty()
        }
}
