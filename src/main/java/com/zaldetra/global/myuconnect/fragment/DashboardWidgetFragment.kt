package com.zaldetra.global.myuconnect.fragment

import app.zaltetor.ui.FragmentContainer

/** Screen part of P4, declared so that its callers compile; its part completes it. */
class DashboardWidgetFragment : FragmentContainer.BaseFragment() {

    companion object {
        /** A refresh of the vehicle's status (the dashboard's refresh button, a deep refresh) is running. */
        var isRefreshing = false

        /** MQTT's answer to a DEEPREFRESH command ends the refresh. */
        fun setDeepRefreshing(refreshing: Boolean) {
            isRefreshing = refreshing
        }
    }
}
