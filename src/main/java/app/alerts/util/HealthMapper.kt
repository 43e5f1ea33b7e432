package app.alerts.util

import com.zaldetra.global.myuconnect.data.local.VehicleHealthReport
import com.zaldetra.global.myuconnect.model.Health

/** The groups of a vehicle health report as the dashboard and the health screens show them. */
object HealthMapper {

    /**
     * The groups of [report] in the report's order (none without a report); for an electric
     * vehicle ([isBev]) the groups that hold no item (the combustion engine's) are left out.
     */
    fun toHealthList(report: VehicleHealthReport?, isBev: Boolean): List<Health> =
        report?.healthReportCard?.health.orEmpty().filter { !isBev || it.healthItems.isNotEmpty() }
}
