/*
 * Reloads the signed-in user's profile through the account API and reports the outcome as LiveData
 * events. A successful result posts to secondaryResult and any other result posts to
 * primaryResult.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.api.AccountApi
import app.account.api.DefaultAccountRepository
import app.account.api.Result2
import app.account.api.VehicleRepository
import app.alerts.util.ConsumableValue
import com.zaldetra.global.myuconnect.application.FcaApplication
import kotlinx.coroutines.launch

class DealerInfoViewModel @JvmOverloads constructor(
    api: AccountApi = DefaultAccountRepository(),
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository, authService = api) {

    private val primaryResult = MutableLiveData<ConsumableValue<Unit>>()
    val primaryResultLive: LiveData<ConsumableValue<Unit>> = primaryResult
    private val secondaryResult = MutableLiveData<ConsumableValue<Unit>>()
    val secondaryResultLive: LiveData<ConsumableValue<Unit>> = secondaryResult

    fun refreshDealerInfo() {
        val userId = FcaApplication.sessionHandler().userId()
        viewModelScope.launch {
            // A missing session user id is passed on as an empty string rather than null.
            val profile = authService.getProfileFor(userId.orEmpty())
            if (profile is Result2.Success) {
                // Each outcome posts a new ConsumableValue, so repeated identical outcomes still
                // reach observers as separate events.
                secondaryResult.value = ConsumableValue(Unit)
            } else {
                primaryResult.value = ConsumableValue(Unit)
            }
        }
    }
}
