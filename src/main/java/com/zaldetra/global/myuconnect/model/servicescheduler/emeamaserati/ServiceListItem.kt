package com.zaldetra.global.myuconnect.model.servicescheduler.emeamaserati

/** A bookable service in the service list, and whether it is ticked. */
data class ServiceListItem(
    val service: ServiceMaserati,
    var checked: Boolean = false
)
