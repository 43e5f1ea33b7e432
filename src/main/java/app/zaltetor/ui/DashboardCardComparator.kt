package app.zaltetor.ui

import com.zaldetra.global.myuconnect.model.DashboardCard

/** Orders dashboard cards by their default place (the order DashboardCard declares them in). */
class DashboardCardComparator : Comparator<DashboardCard> {
    override fun compare(a: DashboardCard, b: DashboardCard): Int = a.ordinal.compareTo(b.ordinal)
}
