package com.zaldetra.global.myuconnect.model.dealer

import com.zaldetra.global.myuconnect.model.servicescheduler.ServiceSchedulerCase

/** Whether the app can book a service at this dealer: a dealer that takes bookings, with an in-app scheduler (not V1). */
fun GetMyDealerResponse?.hasServiceScheduler(case: ServiceSchedulerCase?): Boolean =
    this?.serviceScheduling == true && case != null && case != ServiceSchedulerCase.V1
