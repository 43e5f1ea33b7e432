package app.component.manager

import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.ErrorFactory
import app.config.foundation.core.ErrorSerializer
import com.obreno.mmx.foundation.tools.CommandStatus
import java.util.UUID

/**
 * Sends "pims.vehicle.services" to every component that answers it and answers once with all
 * their replies: {"status", "data": {"services": [each component's data]}}; the first failure, if
 * any, is answered as the error.
 */
internal class ServiceDispatcher(private val handlers: List<BaseConnectivityService>?) {

    fun dispatch(parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit): String {
        val targets = handlers.orEmpty()
        if (targets.isEmpty()) {
            val error = ErrorFactory.apiNotSupportedError(API)
            callback(mapOf("status" to CommandStatus.FAILED.name, "error" to ErrorSerializer.serialize(error)))
            return ""
        }
        val replies = arrayOfNulls<Map<String, Any>>(targets.size)
        var pending = targets.size
        targets.forEachIndexed { index, component ->
            component.request(API, parameters) { reply ->
                val done = synchronized(replies) {
                    if (replies[index] != null) return@synchronized false
                    replies[index] = reply
                    --pending == 0
                }
                if (done) callback(merge(replies.filterNotNull()))
            }
        }
        return UUID.randomUUID().toString()
    }

    private fun merge(replies: List<Map<String, Any>>): Map<String, Any> {
        val failure = replies.firstOrNull { it["status"] == CommandStatus.FAILED.name }
        if (failure != null) return failure
        return mapOf(
            "status" to CommandStatus.SUCCEEDED.name,
            "data" to mapOf("services" to replies.mapNotNull { it["data"] }),
        )
    }

    private companion object {
        const val API = "pims.vehicle.services"
    }
}
