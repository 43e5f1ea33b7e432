/*
 * Answers the pims.sdk.version command with a fixed core version and the facade version given at
 * construction. It marks the request SUCCEEDED, hands the request's response to the callback and
 * returns the request as JSON.
 */
package app.component.manager

import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.request.BaseRequest
import com.obreno.mmx.foundation.tools.CommandStatus

class VersionInfo(private val facadeVersion: String?) {
    fun getVersionInfo(params: Map<String, Any>?, intercepted: (Map<String, Any>) -> Unit): String {
        val command = CommandName("pims.sdk.version")
        val api = ApiGroup.Sdk.DEFAULT
        val request = BaseRequest(command, api, params).prepare(command, api, params, emptyMap())

        // The values are nullable, so a null facadeVersion is stored as a null entry rather than
        // being dropped.
        val responseData: MutableMap<String, String?> = HashMap()
        responseData["versionCore"] = "2.6.6-SPS";
        responseData["versionFacade"] = facadeVersion;

        request.result = responseData
        request.status = CommandStatus.SUCCEEDED

        intercepted(request.response ?: emptyMap())
        return request.toJson()
    }
}
