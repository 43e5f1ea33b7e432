package com.zaldetra.global.myuconnect.model

/** The body of the request that sends generation-2 schedules to the vehicle, behind the owner's [Post.Request.pin]. */
class ScheduleV2Model {
    class Post {
        data class Request(
            val pin: String?,
            val schedules: Array<EvScheduleModel.ScheduleV2>
        )
    }
}
