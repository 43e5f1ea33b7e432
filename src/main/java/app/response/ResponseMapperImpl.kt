package app.response

import android.content.Context
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorSerializer
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.core.v2.tools.Type

/**
 * The PIMS responses: {"status", "parameters"} plus "error" on failure. The facade's start
 * parameters must name the services to start: "services", a list of
 * {"name": .., "components": [..]}.
 */
class ResponseMapperImpl(private val context: Context) : ResponseMapper {

    override fun mapResult(parameters: Map<String, Any>?): Map<String, Any> {
        val services = parameters?.get(SERVICES_KEY)
        val error = when {
            services == null -> ErrorFactory2.missingParameter(SERVICES_KEY)
            services !is List<*> || services.any { it !is Map<*, *> || it["name"] !is String } ->
                ErrorFactory2.invalidParameter(SERVICES_KEY)
            else -> null
        }
        return if (error == null) parameters!! else mapFailure(error, parameters)
    }

    override fun mapFailure(error: AuthError?, parameters: Map<String, Any>?): Map<String, Any> {
        val result = mutableMapOf<String, Any>(
            "status" to CommandStatus.FAILED.name,
            "error" to ErrorSerializer.serialize(error ?: ErrorCodes.unknownError()),
        )
        parameters?.let { result["parameters"] = it }
        return result
    }

    /** Answers the callback with the response and returns what block makes of it. */
    override fun buildResponse(
        type: Type,
        eventName: String,
        parameters: Map<String, Any>?,
        notifyCallback: (Map<String, Any>) -> Unit,
        block: (Map<String, Any>) -> String,
    ): String {
        val response = mutableMapOf<String, Any>("type" to type.name, "event" to eventName, "status" to CommandStatus.SUCCEEDED.name)
        parameters?.let { response["parameters"] = it }
        notifyCallback(response)
        return block(response)
    }

    override fun buildErrorResult(type: Type, eventName: String, parameters: Map<String, Any>): Map<String, Any> =
        mapOf("type" to type.name, "event" to eventName, "status" to CommandStatus.FAILED.name, "parameters" to parameters)

    companion object {
        const val SERVICES_KEY = "services"
    }
}
