package com.zaldetra.global.myuconnect.model

/** A command the backend runs on the vehicle asynchronously: its result comes later under [Post.Response.correlationId]. */
class AsyncOperationApi {

    /** Optional parameters of a command (e.g. the climate settings of a remote start). */
    data class Params(
        val temperature: Double? = null,
        val temperatureUnit: String? = null,
        val duration: Int? = null
    )

    class Post {
        data class Request(
            val command: String?,
            val pin: String?,
            val params: Params? = null
        )

        data class Response(
            val correlationId: String? = null,
            val responseStatus: String? = null,
            val statusTimestamp: Long? = null,
            val asyncRespTimeout: Long? = null
        )
    }
}
