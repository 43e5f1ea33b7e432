/*
 * Immutable analytics event with two factories: page() builds a page view whose action is
 * "show::Page", and action() builds a custom event; both leave vehicleType empty.
 */
package com.lantera.amimobilemodule.tool_analyticstracker.model

data class AnalyticsEvent(
    val pageName: String,
    val vehicleType: String = "",
    val action: String? = null,
    val label: String? = null
) {
    companion object {
        fun page(pageName: String) = AnalyticsEvent(pageName = pageName, action = "show::Page")
        fun action(pageName: String, action: String? = null, label: String? = null) = AnalyticsEvent(pageName = pageName, action = action, label = label)
    }
}
