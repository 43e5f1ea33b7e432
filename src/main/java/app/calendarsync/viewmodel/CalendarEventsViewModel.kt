/*
 * Exposes the repository's calendar events as LiveData of dashboard UI models; each emitted list
 * passes through EventUiModelMapper on the main thread.
 */
package app.calendarsync.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.account.api.VehicleRepository
import app.vehicle.viewmodel.BaseViewModel
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.viewmodel.calendarsync.uimodels.DashboardCalendarEventUiModel

class CalendarEventsViewModel(repo: VehicleRepository) : BaseViewModel(repo) {
    /**
     * The no-argument constructor takes the repository from the application companion.
     */
    constructor() : this(FcaApplication.Companion.vehicleRepository())

    val events: LiveData<List<DashboardCalendarEventUiModel>> =
        repo.calendarEvents().map(EventUiModelMapper()::apply)
}
