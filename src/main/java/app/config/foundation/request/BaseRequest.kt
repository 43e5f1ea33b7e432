package app.config.foundation.request

import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.json.JsonMapper
import com.obreno.mmx.foundation.tools.CommandStatus
import java.lang.ref.WeakReference

/**
 * One call handled by a component. The component sets the parameters and itself as the host
 * (viewHostRef), then runs execute; the handler answers by setting result or error and calling
 * the callback it was given.
 */
open class BaseRequest(
    var command: CommandName? = null,
    var api: ApiGroup? = null,
    var parameters: Map<String, Any>? = null,
) {
    var viewHostRef: WeakReference<Any>? = null
    var result: Map<String, Any?>? = null
    var error: Map<String, Any>? = null
    var status: CommandStatus? = null

    /** Where updates for this request go after its answer; the component sets it when it runs the request. */
    var publisher: ((Map<String, Any?>) -> Unit)? = null

    /** Sends an update to the app that made this request, if it still listens. */
    fun publish(update: Map<String, Any?>) {
        publisher?.invoke(update)
    }

    /** Sets the call's command, group and parameters, the extras added to the parameters. */
    fun prepare(command: CommandName?, api: ApiGroup?, parameters: Map<String, Any>?, extras: Map<String, Any>): BaseRequest {
        this.command = command
        this.api = api
        this.parameters = if (extras.isEmpty()) parameters else (parameters ?: emptyMap()) + extras
        return this
    }

    /** Runs the call; the base clears the previous answer. */
    open suspend fun execute(callback: () -> Unit) {
        result = null
        error = null
        status = null
    }

    /** The answer: command, group, parameters, status and either the data or the error. */
    val response: Map<String, Any>
        get() {
            val map = mutableMapOf<String, Any>()
            command?.let { map["command"] = it.value }
            api?.let { map["group"] = it.prefix }
            parameters?.let { map["parameters"] = it }
            map["status"] = (status ?: if (error != null) CommandStatus.FAILED else CommandStatus.SUCCEEDED).name
            error?.let { map["error"] = it }
            result?.let { if (error == null) map["data"] = it }
            return map
        }

    /** Answers with [error]: the call failed. */
    fun fail(error: app.config.foundation.core.AuthError) {
        this.error = app.config.foundation.core.ErrorSerializer.serialize(error)
        status = CommandStatus.FAILED
    }

    /** Answers with [value]: a map is the data, an AuthError the error, anything else the data's "value". */
    fun complete(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is app.config.foundation.core.AuthError -> fail(value)
            is Map<*, *> -> result = value as Map<String, Any?>
            null -> result = emptyMap()
            else -> result = mapOf("value" to value)
        }
    }

    fun toJson(): String = JsonMapper.gson().toJson(response)

    // p9
    /** Answers with [data]: the call succeeded. */
    fun onResult(data: Map<String, Any?>) {
        result = data
        error = null
        status = CommandStatus.SUCCEEDED
    }

    /** Answers with [error], a serialized error: the call failed. */
    fun onError(error: Map<String, Any>) {
        this.error = error
        result = null
        status = CommandStatus.FAILED
    }
}
