package com.zaldetra.global.myuconnect.model

/** The body of the request that sends generation-1 schedules to the vehicle, behind the owner's [Post.Request.pin]. */
class ScheduleV1Model {
    class Post {
        data class Request(
            val pin: String?,
            val chargeSchedules: Array<EvScheduleModel.ScheduleV1>
        )
    }
}
