/*
 * Declares the response and error shaping used by the facade. PimsFacadeImpl reads a non-null
 * "error" entry in mapResult's output as rejected initialization parameters, and passes
 * mapFailure's output straight to callbacks.
 */
package app.response

import app.config.foundation.core.AuthError
import com.obreno.pims.core.v2.tools.Type

/**
 * Centralizes all response/error shaping for PIMS.
 */
interface ResponseMapper {
    fun mapResult(parameters: Map<String, Any>?): Map<String, Any>
    fun mapFailure(error: AuthError?, parameters: Map<String, Any>?): Map<String, Any>

    fun buildResponse(
        type: Type,
        eventName: String,
        parameters: Map<String, Any>?,
        notifyCallback: (Map<String, Any>) -> Unit,
        block: (Map<String, Any>) -> String
    ): String

    fun buildErrorResult(
        type: Type,
        eventName: String,
        parameters: Map<String, Any>
    ): Map<String, Any>
}
