/*
 * Stores or removes a push notification token in the host session's secure preference store.
 * execute requires a PimsFacade host, then a non-blank "token" and an "action" matching an Action
 * value. Each failed check serializes its AuthError into error, invokes callback and returns
 * early. Otherwise the store is updated and the request completes with an empty map.
 */
package app.commands

import androidx.annotation.VisibleForTesting
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorMessages
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.serialize
import app.config.foundation.request.BaseRequest
import app.launch.LaunchErrors
import app.pims.PimsFacade
import com.obreno.mmx.foundation.tools.StoreMode
import com.obreno.pims.settings.models.Action

internal class PushTokenHandler : BaseRequest() {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var session: PimsFacade? = null

    override suspend fun execute(callback: () -> Unit) {
        Logger.debug("")
        session = viewHostRef?.get() as? PimsFacade
        if (session == null) {
            error = LaunchErrors.missingFacade().serialize()

            callback()
            return
        }
        // The token is read before the action, so a request lacking both reports the token error.
        val token = try {
            requireString(parameters, "token")
        } catch (error: AuthError) {
            this.error = error.serialize()

            callback()
            return
        }
        val action = try {
            val actionName = requireString(parameters, "action")
            // The action matches an Action value regardless of case, and the first match wins.
            Action.values().firstOrNull { it.value.equals(actionName, ignoreCase = true) }
                ?: throw ErrorFactory2.create(2102, ErrorMessages.invalidValue("action"))
        } catch (error: AuthError) {
            this.error = error.serialize()

            callback()
            return
        }
        // Any other Action value leaves the store untouched but still completes successfully.
        when (action) {
            Action.RegisterPushToken -> {
                session?.preferenceStore()?.put("prefNotificationPushToken", token, StoreMode.SECURE)
            }

            Action.UnRegisterPushToken -> {
                session?.preferenceStore()?.remove("prefNotificationPushToken", StoreMode.SECURE)
            }

            else -> {}
        }
        // Completes with an empty map rather than null.
        complete(emptyMap<String, Any>())
        callback()
    }

    /**
     * Returns the non-blank string stored under [key], or throws when it is absent, blank or not a string.
     */
    private fun requireString(params: Map<String, Any?>?, key: String): String {
        if (params.isNullOrEmpty() || !params.containsKey(key)) {
            throw ErrorFactory2.missingParameter(key)
        }
        // A key present with a null value fails this cast and reports a wrong type rather than a
        // missing parameter.
        val value = params[key] as? String ?: throw ErrorFactory2.invalidParameterType(key)
        if (value.isBlank()) {
            throw ErrorFactory2.missingParameter(key)
        }
        return value
    }
}
