package com.zaldetra.global.myuconnect.model.servicestatus

/** Where the vehicle's service visit stands, as the dashboard and the status screen show it. */
enum class ServiceStatusProgress { IN_PROGRESS, NEED_ACTION, COMPLETED }
