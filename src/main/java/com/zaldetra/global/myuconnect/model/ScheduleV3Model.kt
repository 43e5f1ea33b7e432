package com.zaldetra.global.myuconnect.model

/** The body of the request that sends generation-3 schedules to the vehicle, behind the owner's [Post.Request.pin]. */
class ScheduleV3Model {
    class Post {
        data class Request(
            val pin: String?,
            val schedules: Array<EvScheduleModel.ScheduleV3>
        )
    }
}
