/*
 * Validates and applies SDK configuration requests. configure echoes its params back as a
 * successful result. configureProfile checks the profile, pushes credentials into the provider
 * whose authType is basic and, only if that succeeded, pushes monitoring settings into the
 * facade's engine. Each step writes status, result or error onto one shared BaseRequest and
 * reports through the same callback. The basicAuthenticated field carries the outcome of
 * authenticateBasic back to configureProfile, so the two calls must run in that order on one
 * instance.
 */
package app.component.manager

import app.auth.api.PimsBasicAuthentication
import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.core.AuthError
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.ErrorSerializer
import app.config.foundation.request.BaseRequest
import app.config.foundation.connectivity.BaseConnectivityService
import com.obreno.mmx.foundation.tools.CommandStatus
import app.config.foundation.core.ErrorFactory

/**
 * Both arguments are optional. A null client makes reportMonitoring fail with
 * componentNotLoadedError("PIMSSettings"), and null providers make authenticateBasic report
 * PIMSBasicAuthentication as not loaded.
 */
class SdkConfiguration(private val client: PimsFacade? = null, val providers: List<BaseConnectivityService>? = null) {
    fun configure(params: Map<String, Any>?, intercepted: (Map<String, Any>) -> Unit): String {
        val command = CommandName("pims.sdk.configuration")
        val api = ApiGroup.Sdk.DEFAULT
        val request = BaseRequest(command, api, params).prepare(command, api, params, emptyMap())

        // No validation happens here: whatever params holds, null included, becomes the result.
        val responseData = params
        request.result = responseData
        request.status = CommandStatus.SUCCEEDED

        val result = request.response ?: emptyMap<String, Any>()
        intercepted(result)
        return request.toJson()
    }

    /**
     * Only authenticateBasic sets this flag to true, and configureProfile resets it before every
     * profile configuration.
     */
    private var basicAuthenticated = false

    fun configureProfile(
        params2: Map<String, Any>?,
        params: Map<String, Any>?,
        intercepted: (Map<String, Any>) -> Unit
    ): String {
        val command = CommandName("pims.sdk.configuration")
        val api = ApiGroup.Profile.DEFAULT
        val request = BaseRequest(command, api, params).prepare(command, api, params, emptyMap())

        // Every check throws before any provider or engine is touched, and the catch below turns
        // an AuthError into a single failure report.
        try {
            // Проверяем, что params2 содержит профиль с брендом
            if (params2 == null) throw ErrorFactory2.missingParameter("profile")
            if (params2.isEmpty()) throw ErrorFactory2.missingParameter("profile")
            if (!params2.containsKey("profile")) throw ErrorFactory2.missingParameter("profile")
            // The order of checks picks the error. An absent or empty profile gives
            // missingParameter, while one that is present but not a map gives invalidParameter, so
            // {"profile": "x"} yields invalidParameter("profile").
            if (params2["profile"] !is Map<*, *>) throw ErrorFactory2.invalidParameter("profile")
            if (params2["profile"] is String && (params2["profile"] as String).isBlank()) throw ErrorFactory2.missingParameter("profile")
            if (params2["profile"] !is Map<*, *>) throw ErrorFactory2.missingParameter("profile")
            @Suppress("UNCHECKED_CAST")
            val profile = params2["profile"] as Map<String, Any?>
            // brand follows the same pattern: {"profile": {}} gives missingParameter("brand"), a
            // non-string brand gives invalidParameter, and a blank string gives missingParameter.
            if (profile.isEmpty()) throw ErrorFactory2.missingParameter("brand")
            if (!profile.containsKey("brand")) throw ErrorFactory2.missingParameter("brand")
            if (profile["brand"] !is String) throw ErrorFactory2.invalidParameter("brand")
            if (profile["brand"] is String && (profile["brand"] as String).isBlank()) throw ErrorFactory2.missingParameter("brand")
            if (profile["brand"] !is String) throw ErrorFactory2.missingParameter("brand")
            val brand = profile["brand"] as String

            // The reset must come first: without it, a success from an earlier call would let
            // monitoring run after a failed authentication.
            basicAuthenticated = false
            authenticateBasic(params, request, intercepted)
            // A failed authentication has already reported through intercepted, so monitoring is
            // skipped and the callback fires only once on that path.
            if (basicAuthenticated) {
                reportMonitoring(params, request, intercepted)
            }
        } catch (error: AuthError) {
            reportFailure(request, ErrorSerializer.serialize(error), intercepted)
        }

        return request.toJson()
    }

    /**
     * Applies the monitoring section to client.engine. On success it overwrites status, result and
     * error, so the request reads SUCCEEDED with an empty result whatever earlier steps left on
     * it.
     */
    fun reportMonitoring(params: Map<String, Any>?, request: BaseRequest, callback: (Map<String, Any>) -> Unit) {
        val monitoringConfiguration = extractMonitoring(params)
        val settings = client?.engine

        if(settings != null) {
            try {
                settings.update(monitoringConfiguration)
                request.status = CommandStatus.SUCCEEDED
                request.result = emptyMap()
                request.error = null
                callback(request.response ?: emptyMap())
            } catch (error: AuthError) {
                reportFailure(request, ErrorSerializer.serialize(error), callback)
            }
        } else {
            // With no client there is no engine to update, and this is reported as the
            // PIMSSettings component not being loaded.
            reportFailure(request, ErrorSerializer.serialize(ErrorFactory.componentNotLoadedError("PIMSSettings")), callback)
        }
    }

    /**
     * Validates the credentials first. A validation error comes back inside the map under "error"
     * rather than as an exception, so it is reported here and the method returns without touching
     * providers or the flag.
     */
    fun authenticateBasic(params: Map<String, Any>?, request: BaseRequest, callback: (Map<String, Any>) -> Unit) {
        val basicConfiguration = extractCredentials(params)

        if (basicConfiguration["error"] != null) {
            @Suppress("UNCHECKED_CAST")
            reportFailure(request, basicConfiguration["error"] as Map<String, Any>, callback)
            return
        }

        try {
            // Takes the first provider whose authType is "basic" and casts it. A null providers
            // list, or a matching provider of another class, leaves providerBasic null.
            val providerBasic = providers?.first {
                it.authType == "basic"
            } as? PimsBasicAuthentication

            if (providerBasic != null) {
                providerBasic.update(basicConfiguration)
                basicAuthenticated = true
            } else {
                reportFailure(request, ErrorSerializer.serialize(ErrorFactory.componentNotLoadedError("PIMSBasicAuthentication")), callback)
            }
        } catch (error: AuthError) {
            reportFailure(request, ErrorSerializer.serialize(error), callback)
        }
    }

    /**
     * Keeps only the top-level monitoring entry under the same key, so {"monitoring": m, "mode":
     * x} gives {"monitoring": m}.
     */
    fun extractMonitoring(params: Map<String, Any>?): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        result["monitoring"] = params?.get("monitoring") as Any
        return result
    }


    /**
     * Builds the settings map for the basic provider from params. Errors do not escape: an
     * AuthError is returned as {"error": serialized}, which authenticateBasic checks for.
     */
    fun extractCredentials(params: Map<String, Any>?): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        try {
            // Проверяем, что params содержит "credential"
            if (params == null) throw ErrorFactory2.missingParameter("credential")
            if (params.isEmpty()) throw ErrorFactory2.missingParameter("credential")
            if (!params.containsKey("credential")) throw ErrorFactory2.missingParameter("credential")
            if (params["credential"] !is Map<*, *>) throw ErrorFactory2.invalidParameter("credential")
            if (params["credential"] is String && (params["credential"] as String).isBlank()) throw ErrorFactory2.missingParameter("credential")
            if (params["credential"] !is Map<*, *>) throw ErrorFactory2.missingParameter("credential")

            // Получаем вложенный Map по ключу "credential"
            @Suppress("UNCHECKED_CAST")
            val credential = params["credential"] as Map<String, Any?>

            // Извлекаем значения из credential и устанавливаем в результат
            if (credential.isEmpty()) throw ErrorFactory2.missingParameter("clientId")
            // All four fields run the same checks in the same order: absent gives
            // missingParameter, non-string gives invalidParameter, and blank gives
            // missingParameter. The first field that fails decides the error, in the order
            // clientId, clientSecret, loginRedirectURI, webviewsRedirectURI.
            if (!credential.containsKey("clientId")) throw ErrorFactory2.missingParameter("clientId")
            if (credential["clientId"] !is String) throw ErrorFactory2.invalidParameter("clientId")
            if (credential["clientId"] is String && (credential["clientId"] as String).isBlank()) throw ErrorFactory2.missingParameter("clientId")
            if (credential["clientId"] !is String) throw ErrorFactory2.missingParameter("clientId")
            val clientId = credential["clientId"] as String

            if (credential.isEmpty()) throw ErrorFactory2.missingParameter("clientSecret")
            if (!credential.containsKey("clientSecret")) throw ErrorFactory2.missingParameter("clientSecret")
            if (credential["clientSecret"] !is String) throw ErrorFactory2.invalidParameter("clientSecret")
            if (credential["clientSecret"] is String && (credential["clientSecret"] as String).isBlank()) throw ErrorFactory2.missingParameter("clientSecret")
            if (credential["clientSecret"] !is String) throw ErrorFactory2.missingParameter("clientSecret")
            val clientSecret = credential["clientSecret"] as String

            if (credential.isEmpty()) throw ErrorFactory2.missingParameter("loginRedirectURI")
            if (!credential.containsKey("loginRedirectURI")) throw ErrorFactory2.missingParameter("loginRedirectURI")
            if (credential["loginRedirectURI"] !is String) throw ErrorFactory2.invalidParameter("loginRedirectURI")
            if (credential["loginRedirectURI"] is String && (credential["loginRedirectURI"] as String).isBlank()) throw ErrorFactory2.missingParameter("loginRedirectURI")
            if (credential["loginRedirectURI"] !is String) throw ErrorFactory2.missingParameter("loginRedirectURI")
            val loginRedirectURI = credential["loginRedirectURI"] as String

            if (credential.isEmpty()) throw ErrorFactory2.missingParameter("webviewsRedirectURI")
            if (!credential.containsKey("webviewsRedirectURI")) throw ErrorFactory2.missingParameter("webviewsRedirectURI")
            if (credential["webviewsRedirectURI"] !is String) throw ErrorFactory2.invalidParameter("webviewsRedirectURI")
            if (credential["webviewsRedirectURI"] is String && (credential["webviewsRedirectURI"] as String).isBlank()) throw ErrorFactory2.missingParameter("webviewsRedirectURI")
            if (credential["webviewsRedirectURI"] !is String) throw ErrorFactory2.missingParameter("webviewsRedirectURI")
            val webviewsRedirectURI = credential["webviewsRedirectURI"] as String

            // Only the four checked fields are copied, so any other keys inside credential are
            // dropped.
            val credentialMap = mapOf(
                "clientId" to clientId,
                "clientSecret" to clientSecret,
                "loginRedirectURI" to loginRedirectURI,
                "webviewsRedirectURI" to webviewsRedirectURI
            )

            result["credential"] = credentialMap

            // environment, mode and profile come from the top level of params, not from
            // credential, and are not validated here.
            result["environment"] = params["environment"] as Any
            result["mode"] = params["mode"] as Any
            result["profile"] = params["profile"] as Any
        } catch (error: AuthError) {
            // В случае исключения возвращаем его
            return mapOf("error" to ErrorSerializer.serialize(error))
        }

        return result
    }


    /**
     * Logs the error map, marks the shared request FAILED with that error and sends its response
     * to callback. Any result set earlier on the request is left in place.
     */
    fun reportFailure(request: BaseRequest, error: Map<String, Any>, callback: (Map<String, Any>) -> Unit) {
        Logger.instance.log(error.toString())
        request.status = CommandStatus.FAILED
        request.error = error
        callback(request.response ?: emptyMap())
    }


}
