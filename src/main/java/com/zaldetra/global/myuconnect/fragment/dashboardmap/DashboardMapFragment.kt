package com.zaldetra.global.myuconnect.fragment.dashboardmap

import app.zaltetor.ui.BaseFragment

/** Screen part of P4, declared so that its callers compile; its part completes it. */
class DashboardMapFragment : BaseFragment() {

    companion object {
        /** Map objects and their loading tasks, cached by id; emptied at logout. */
        val mCachedObjectLoader = HashMap<String, Any?>()
        val mCachedTaskLoader = HashMap<String, Any?>()

        /** A vehicle-finder (VF) request is running. */
        var isMapRefreshing = false

        fun setMapRefreshing(refreshing: Boolean) {
            isMapRefreshing = refreshing
        }
    }
}
