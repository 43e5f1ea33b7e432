/*
 * Exposes the selected vehicle's charge schedules as LiveData. Each vehicleDetailsLiveData value
 * from BaseViewModel is switch-mapped to the repository's info reports for its VIN, and each
 * report list is reduced to the first report's charge schedules.
 */
package app.vehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.account.api.VehicleRepository
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.VehicleDetails
import com.zaldetra.global.myuconnect.data.local.VehicleInfoReport
import com.zaldetra.global.myuconnect.model.EvScheduleModel
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EvScheduleViewModel @JvmOverloads constructor(
    repository: VehicleRepository = FcaApplication.vehicleRepository()
) : BaseViewModel(repository) {

    val schedules: LiveData<Array<EvScheduleModel.ScheduleV1>?> =
        vehicleDetailsLiveData.switchMap { details ->
            loadSchedules(repository, details)
        }

    companion object {
        @JvmStatic
        fun loadSchedules(repository: VehicleRepository, details: VehicleDetails?): LiveData<Array<EvScheduleModel.ScheduleV1>?> {
            // With no details, vehicle or VIN, the query falls back to the value returned by
            // StringDecryptor.decrypt.
            val vin = details?.vehicle?.vin ?: StringDecryptor.decrypt("", "")
            return repository.vehicleInfoReports(vin).map { extractSchedules(it) }
        }

        @JvmStatic
        fun extractSchedules(list: List<VehicleInfoReport>): Array<EvScheduleModel.ScheduleV1>? {
            // An empty list, or a first report without phevInfo or schedules, yields null, and
            // reports after the first are ignored.
            return list.firstOrNull()?.phevInfo?.chargeSchedules
        }
    }

}
