package com.zaldetra.global.myuconnect.model.servicescheduler

/** A vehicle's channel feature, as the backend names it (Vehicle.channelFeatures). */
typealias ChannelFeature = String

/** The channel features that name a service scheduler, and the scheduler each one names. */
val SCHEDULER_CHANNEL_FEATURES: Map<ChannelFeature, ServiceSchedulerCase> = mapOf(
    "SERVICE_SCHEDULER_V1" to ServiceSchedulerCase.V1,
    "SERVICE_SCHEDULER_EMEA" to ServiceSchedulerCase.EMEA,
    "SERVICE_SCHEDULER_LATAM" to ServiceSchedulerCase.LATAM,
    "SERVICE_SCHEDULER_NAFTA" to ServiceSchedulerCase.NAFTA,
    "SERVICE_SCHEDULER_MASERATI" to ServiceSchedulerCase.MASERATI
)
