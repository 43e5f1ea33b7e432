package com.zaldetra.global.myuconnect.model

import androidx.annotation.LayoutRes
import com.fca.myconnect.alfaromeo.iap.R

/**
 * The cards the dashboard can show, in their default order; each has the layout that hosts its
 * fragment. DashboardViewModel.cardVisibility is indexed by [ordinal]; the user's order is a
 * DashboardOrganizerObj.
 */
enum class DashboardCard(@LayoutRes private val layoutId: Int) {
    Map(R.layout.dashboard_card_map),
    ServiceScheduler(R.layout.dashboard_card_service_scheduler),
    DriverAlerts(R.layout.dashboard_card_driver_alerts),
    TripReport(R.layout.dashboard_card_trip_report),
    ChargeSchedule(R.layout.dashboard_card_charge_schedule),
    EventSchedule(R.layout.dashboard_card_event_schedule),
    BrimenoSchedule(R.layout.dashboard_card_brimeno_schedule),
    VentilationSchedule(R.layout.dashboard_card_ventilation_schedule),
    CalendarSync(R.layout.dashboard_card_calendar_sync),
    OffRoadPages(R.layout.dashboard_card_off_road_pages),
    MobilityServices(R.layout.dashboard_card_mobility_services),
    XevoMarket(R.layout.dashboard_card_xevo_market),
    NoSubscription(R.layout.dashboard_card_no_subscription),
    Sps(R.layout.dashboard_card_sps);

    @LayoutRes
    fun getLayoutId(): Int = layoutId
}
