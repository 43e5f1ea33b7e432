package com.zaldetra.global.myuconnect.model

import app.zaltetor.ui.DashboardCardComparator

/**
 * The order the user gave the dashboard's cards (DashboardOrganizerActivity saves it, as JSON, in
 * the preferences DashboardFragment reads).
 */
data class DashboardOrganizerObj(val cards: List<DashboardCard>) {

    /**
     * The order to lay the cards out in: the stored one without repeats or unknown cards (a stored
     * JSON may name a card this version lacks), then the cards it doesn't name, in their default order.
     */
    fun toReadObj(): DashboardOrganizerObj {
        val known = cards.filterNotNull().distinct()
        return DashboardOrganizerObj(known + DashboardCard.values().sortedWith(DashboardCardComparator()).filterNot { it in known })
    }

    companion object {
        fun getDefault() = DashboardOrganizerObj(DashboardCard.values().sortedWith(DashboardCardComparator()))
    }
}
