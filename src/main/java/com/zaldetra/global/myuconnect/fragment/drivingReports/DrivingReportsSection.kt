package com.zaldetra.global.myuconnect.fragment.drivingReports

/** The tabs of the driving reports screen; id is the tab's stable item id. */
enum class DrivingReportsSection(val id: Long) {
    ECO_SCORE(1L),
    DRIVING_RATING(2L),
    TRIP_REPORT(3L)
}
