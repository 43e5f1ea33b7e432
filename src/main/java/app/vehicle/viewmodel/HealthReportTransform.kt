/*
 * Flattens a health report into one list in which each group from HealthMapper becomes a
 * FatherAlertCount header followed by its item rows, with the EV flag taken from the vehicle's
 * fuel type. It also pushes critical counts into the view model's criticalCount, which drives the
 * button state.
 */
package app.vehicle.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import app.alerts.util.HealthMapper
import app.util.VehicleHelper
import com.zaldetra.global.myuconnect.data.local.Vehicle
import com.zaldetra.global.myuconnect.data.local.VehicleHealthReport
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class HealthReportTransform(
    private val vehicle: Vehicle,
    private val viewModel: ServiceSchedulerViewModel
) : Function<VehicleHealthReport?, HealthReport> {
    override fun apply(input: VehicleHealthReport?): HealthReport =
        viewModel.run {
            val status: MutableList<HealthState> = ArrayList()
            for (healthStatus in HealthMapper.toHealthList(
                input,
                VehicleHelper.isEvFuelType(vehicle)
            )) {
                val section: MutableList<HealthState> =
                    java.util.ArrayList()
                val items = healthStatus.healthItems
                    .map { HealthState.ItemState(it) }
                // Counts items whose criticality type equals either of two strings; the count is
                // per group, not a report total.
                val criticalCount = items.count { state ->
                    state.item.criticalityType == StringDecryptor.decrypt("", "") ||
                            state.item.criticalityType == StringDecryptor.decrypt("", "")
                }
                // Only nonzero counts are written, so the last nonzero group wins (groups of 1
                // then 3 leave 3) and a report with no critical items keeps the earlier value;
                // setValue needs the main thread, where LiveData map runs.
                if (criticalCount > 0) {
                    (this.criticalCount as MutableLiveData<Int>).setValue(criticalCount)
                }
                val healthFather: HealthState.FatherAlertCount =
                    healthStatus.healthFather.let { father ->
                        HealthState.FatherAlertCount(
                            father,
                            criticalCount
                        )
                    }
                section.add(healthFather)
                section.addAll(items)
                status.addAll(section)
            }
            HealthReport(input?.healthReportCard?.timestamp, status)
        }
}
