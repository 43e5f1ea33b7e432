/*
 * Routes PIMS api strings to services from an IServiceFactory and returns each call's transaction
 * id. Each entry point logs the call, resolves the service through resolveService and invokes one
 * SdkBridge method. When no id comes back, it falls back to failureCommand with an
 * api-not-supported error. The entry points differ only in which bridge method they call and which
 * ApiGroup they report: request for Api, requestAsync for Request, execute for Subscribe and
 * perform for Fetch.
 */
package app.command

import androidx.annotation.VisibleForTesting
import app.config.foundation.command.ApiGroup
import app.config.foundation.core.AuthError
import app.config.foundation.core.logging.Logger
import app.component.manager.SdkBridge
import com.obreno.pims.core.v2.serviceFactory.IServiceFactory
import app.config.foundation.core.ErrorFactory
import app.config.foundation.command.failureCommand
import app.config.foundation.command.toCommandName

/**
 * Concrete implementation of [CommandGateway] that resolves services and
 * dispatches calls to them.
 *
 * Apis that cannot be resolved, or whose service returns no transaction id,
 * are answered through [failureCommand] with an "api not supported" error.
 */
class CommandDispatcher(
    private val serviceFactory: IServiceFactory
) : CommandGateway {

    /**
     * The elvis picks failureCommand both when the factory returns no service and when request
     * returns a null id, and failureCommand's return value becomes the result. Exceptions other
     * than AuthError are not caught here.
     */
    override fun callApi(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit): String {
        Logger.debug("--> api: $api, parameters: $parameters")
        return try {
            val service = resolveService(api)
            val transactionId = service?.request(api, parameters, callback)
            Logger.info("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
            transactionId ?: failureCommand(
                api,
                ApiGroup.Api,
                parameters,
                ErrorFactory.apiNotSupportedError(api),
                callback
            )
        } catch (e: AuthError) {
            // An AuthError from resolveService or from the service call gets the same answer as an
            // unsupported api. The caller then sees a callback and a returned value instead of
            // that exception.
            failureCommand(api, ApiGroup.Api, parameters, ErrorFactory.apiNotSupportedError(api), callback)
        }
    }

    override fun callRequest(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit): String {
        Logger.debug("--> api: $api, parameters: $parameters")
        return try {
            val service = resolveService(api)
            val transactionId = service?.requestAsync(api, parameters, callback)
            Logger.info("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
            transactionId ?: failureCommand(
                api,
                ApiGroup.Request,
                parameters,
                ErrorFactory.apiNotSupportedError(api),
                callback
            )
        } catch (e: AuthError) {
            failureCommand(api, ApiGroup.Request, parameters, ErrorFactory.apiNotSupportedError(api), callback)
        }
    }

    override fun callSubscribe(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit): String {
        Logger.debug("--> api: $api, parameters: $parameters")
        return try {
            val service = resolveService(api)
            val transactionId = service?.execute(api, parameters, callback)
            Logger.info("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
            transactionId ?: failureCommand(
                api,
                ApiGroup.Subscribe,
                parameters,
                ErrorFactory.apiNotSupportedError(api),
                callback
            )
        } catch (e: AuthError) {
            failureCommand(api, ApiGroup.Subscribe, parameters, ErrorFactory.apiNotSupportedError(api), callback)
        }
    }

    override fun callFetch(api: String, parameters: Map<String, Any>, callback: (Map<String, Any>) -> Unit): String {
        Logger.debug("--> api: $api")
        return try {
            val service = resolveService(api)
            val transactionId = service?.perform(api, parameters, callback)
            Logger.info("<-- api: $api, transactionId: $transactionId, parameters: $parameters")
            transactionId ?: failureCommand(
                api,
                ApiGroup.Fetch,
                parameters,
                ErrorFactory.apiNotSupportedError(api),
                callback
            )
        } catch (e: AuthError) {
            failureCommand(api, ApiGroup.Fetch, parameters, ErrorFactory.apiNotSupportedError(api), callback)
        }
    }

    /**
     * Looks up the service named by a "pims" api; throws when the api is not
     * a "pims" one or names no service.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun resolveService(api: String): SdkBridge? {
        // toCommandName supplies the group and service read below. The group test ignores case, so
        // "pims" and "PIMS" both pass.
        val commandName = api.toCommandName()
        val service: String? =
            if (commandName.group.equals("pims", ignoreCase = true))
                commandName.service
            else
                null
        // Null and empty names are both rejected. The thrown error is the same one the callers
        // pass to failureCommand, and their catch handles it when it is an AuthError.
        if (service.isNullOrEmpty()) {
            throw ErrorFactory.apiNotSupportedError(api)
        }
        // The factory may still return null for a well-formed name, and callers answer that as
        // unsupported.
        return serviceFactory.getService(service)
    }
}
