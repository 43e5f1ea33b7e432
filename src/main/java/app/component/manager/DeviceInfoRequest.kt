/*
 * Answers the pims.sdk.device command by reading the OS, OS version, model and brand from
 * DeviceConfig into a string map. It marks the request SUCCEEDED, passes the request's response to
 * intercepted and returns the same request as JSON.
 */
package app.component.manager

import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.request.BaseRequest
import com.obreno.mmx.foundation.tools.CommandStatus
import com.obreno.pims.core.v2.tools.DeviceConfig

class DeviceInfoRequest() {
    fun getDeviceInfo(params: Map<String, Any>?, intercepted: (Map<String, Any>) -> Unit): String {
        val command = CommandName("pims.sdk.device")
        val api = ApiGroup.Sdk.DEFAULT
        val request = BaseRequest(command, api, params).prepare(command, api, params, emptyMap())

        val variables: DeviceConfig = DeviceConfig
        val os = variables.getOs()
        val osVersion = variables.getOsVersion()
        val model = variables.getModel()
        val phoneBrand = variables.getPhoneBrand()

        // These keys are the field names callers receive, so renaming one changes the response
        // shape.
        val responseData: MutableMap<String, String> = HashMap()
        responseData["OS"] = os;
        responseData["OSVersion"] = osVersion;
        responseData["PhoneModel"] = model;
        responseData["PhoneBrand"] = phoneBrand;

        request.result = responseData
        request.status = CommandStatus.SUCCEEDED

        intercepted(request.response ?: emptyMap())
        return request.toJson()
    }

}
