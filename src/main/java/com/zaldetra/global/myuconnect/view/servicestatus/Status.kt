package com.zaldetra.global.myuconnect.view.servicestatus

/** How a step of the service visit's timeline is drawn. */
enum class Status { COMPLETED, STEP_COMPLETED, UPCOMING_STEP, CURRENT_STEP }
