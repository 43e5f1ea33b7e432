package com.zaldetra.global.myuconnect.model.servicescheduler

/**
 * A vehicle's channel feature that names its service scheduler (the backend sends the constant's name;
 * features this app does not know are read as null).
 */
enum class ChannelFeature(val schedulerCase: ServiceSchedulerCase) {
    SERVICE_SCHEDULER_V1(ServiceSchedulerCase.V1),
    SERVICE_SCHEDULER_EMEA(ServiceSchedulerCase.EMEA),
    SERVICE_SCHEDULER_LATAM(ServiceSchedulerCase.LATAM),
    SERVICE_SCHEDULER_NAFTA(ServiceSchedulerCase.NAFTA),
    SERVICE_SCHEDULER_MASERATI(ServiceSchedulerCase.MASERATI)
}
