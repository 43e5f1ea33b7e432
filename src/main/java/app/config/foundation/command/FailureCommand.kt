package app.config.foundation.command

import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.json.JsonMapper
import com.obreno.mmx.foundation.tools.CommandStatus

/**
 * Answers a call that failed: the callback gets {"command", "group", "parameters", "status":
 * FAILED, "error"}, and the same response comes back as JSON text.
 */
fun failureCommand(
    api: String,
    group: ApiGroup,
    parameters: Map<String, Any>?,
    error: AuthError,
    callback: (Map<String, Any>) -> Unit,
): String {
    val response = mutableMapOf<String, Any>(
        "command" to api,
        "group" to group.prefix,
        "status" to CommandStatus.FAILED.name,
        "error" to ErrorSerializer.serialize(error),
    )
    parameters?.let { response["parameters"] = it }
    callback(response)
    return JsonMapper.gson().toJson(response)
}
