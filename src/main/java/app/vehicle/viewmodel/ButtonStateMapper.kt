/*
 * Maps a combined array of critical-alert count, dealer response and scheduler case, read from
 * positions 0, 1 and 2, to the scheduler button; a missing or mistyped element becomes null
 * through the safe casts instead of failing.
 */
package app.vehicle.viewmodel

import com.zaldetra.global.myuconnect.model.dealer.GetMyDealerResponse
import com.zaldetra.global.myuconnect.model.dealer.hasServiceScheduler
import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase

class ButtonStateMapper(private val remoteFeatureEnabled: Boolean) :
    (Array<Any?>) -> ServiceSchedulerViewModel.ServiceSchedulerButton {
    override fun invoke(input: Array<Any?>): ServiceSchedulerViewModel.ServiceSchedulerButton {
        val criticalCount: Int? = input.get(0) as? Int
        val dealer: GetMyDealerResponse? = input.get(1) as? GetMyDealerResponse
        val schedulerCase: ServiceSchedulerCase? = input.get(2) as? ServiceSchedulerCase
        val hasServiceScheduling =
            if (schedulerCase != null) dealer.hasServiceScheduler(schedulerCase) else null
        // Every button other than NONE needs this to hold, so a count of 2 with the remote flag
        // off still yields NONE.
        val hasCriticalAlerts = criticalCount != null && criticalCount > 0 && remoteFeatureEnabled
        return when {
            // GO_TO_DEALER, with alerts, when the case is V1, when a preferred dealer has no
            // scheduler, or when the case is MASERATI without serviceScheduling; a null case
            // counts as not V1.
            !(schedulerCase != ServiceSchedulerCase.V1 &&
                    (hasServiceScheduling == true || (dealer?.preferred != true || schedulerCase == ServiceSchedulerCase.V1)) &&
                    !(schedulerCase == ServiceSchedulerCase.MASERATI && dealer?.serviceScheduling != true)) &&
                    hasCriticalAlerts ->
                ServiceSchedulerViewModel.ServiceSchedulerButton.GO_TO_DEALER
            // FIND_DEALER also covers a null dealer, which counts as not preferred. Past this
            // branch with alerts, the dealer is preferred and has scheduling, so SCHEDULE_SERVICE
            // always matches and NONE comes only from missing alerts.
            schedulerCase != ServiceSchedulerCase.V1 && dealer?.preferred != true && hasCriticalAlerts ->
                ServiceSchedulerViewModel.ServiceSchedulerButton.FIND_DEALER
            (schedulerCase != ServiceSchedulerCase.V1 && dealer?.preferred == true &&
                    hasServiceScheduling == true || schedulerCase == ServiceSchedulerCase.MASERATI &&
                    dealer?.serviceScheduling == true) && hasCriticalAlerts ->
                ServiceSchedulerViewModel.ServiceSchedulerButton.SCHEDULE_SERVICE
            else -> ServiceSchedulerViewModel.ServiceSchedulerButton.NONE
        }
    }
}
