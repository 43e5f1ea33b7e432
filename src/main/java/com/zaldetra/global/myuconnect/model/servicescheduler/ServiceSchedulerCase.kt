package com.zaldetra.global.myuconnect.model.servicescheduler

/**
 * Which service scheduler a vehicle books with, from its channel features: V1 (the first generation,
 * no in-app booking), the regional schedulers, or the brand's own.
 */
enum class ServiceSchedulerCase { V1, EMEA, LATAM, NAFTA, MASERATI }
