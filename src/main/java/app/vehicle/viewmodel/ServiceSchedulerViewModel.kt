/*
 * Derives the scheduler screen's streams from the vehicle details in BaseViewModel: dealer and
 * health report through switchMap, scheduler case through map, and the button from criticalCount,
 * dealer and schedulerCase in the order ButtonStateMapper reads them. HealthReportTransform fills
 * criticalCount, and LiveData transformations run only while observed, so healthReport needs an
 * observer for alerts to reach the button.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.api.VehicleRepository
import app.util.LiveDataCombiner
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

public class ServiceSchedulerViewModel(
    repository: VehicleRepository = FcaApplication.vehicleRepository(),
    remoteFeatureEnabled: Boolean = Firebase.remoteConfig.getBoolean(StringDecryptor.decrypt("", ""))
) : BaseViewModel(repository) {
    val remoteFeatureEnabled: Boolean = remoteFeatureEnabled
    val dealer: LiveData<GetMyDealerResponse> =
        vehicleDetailsLiveData.switchMap(DealerLookup(repository)::apply)
    /**
     * Must stay a MutableLiveData because HealthReportTransform casts it; the array in buttonState
     * holds this instance, so a later reassignment of the var is not seen there.
     */
    var criticalCount: LiveData<Int> = MutableLiveData()
    val schedulerCase: LiveData<ServiceSchedulerCase> =
        vehicleDetailsLiveData.map(ServiceSchedulerCaseMapper()::apply)
    val healthReport: LiveData<HealthReport> =
        vehicleDetailsLiveData.switchMap(HealthReportLookup(repository, this)::apply)
    val buttonState: LiveData<ServiceSchedulerButton> = LiveDataCombiner.combine(
        arrayOf<LiveData<*>>(criticalCount, dealer, schedulerCase),
        ButtonStateMapper(remoteFeatureEnabled)
    )


    enum class ServiceSchedulerButton {
        GO_TO_DEALER,
        FIND_DEALER,
        SCHEDULE_SERVICE,
        NONE
    }
}
