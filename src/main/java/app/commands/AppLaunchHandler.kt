/*
 * Handles a request to open another app. It needs a PimsFacade view host, reads the "action"
 * parameter into a TargetApp, then either launches the wallet package or opens the string under
 * the "url" parameter. The parse helpers return FetchResult values, and the launch outcome reaches
 * onSuccess or onFailure lambdas. The suspend execute maps those lambdas to complete(null) or to a
 * serialized error. The caller's callback runs once at the end, and parameter reading goes through
 * requireString, whose AuthError the parsers turn into Failure.
 */
package app.commands

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.config.foundation.core.AuthError
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.ErrorMessages
import app.config.foundation.core.logging.Logger
import app.config.foundation.core.ErrorFactory2
import app.config.foundation.core.serialize
import app.config.foundation.core.toAuthError
import app.config.foundation.request.BaseRequest
import app.config.foundation.result.FetchResult
import app.launch.launchPackage
import app.launch.launchUrl
import app.pims.PimsFacade
import com.obreno.pims.settings.models.TargetApp

internal class AppLaunchHandler(private val appContext: Context) : BaseRequest() {

    override suspend fun execute(callback: () -> Unit) {
        // The session is only checked for presence and is not used afterwards; without it the
        // request ends with a no-session error before any parameter is read.
        val session = viewHostRef?.get() as? PimsFacade
        if (session == null) {
            error = ErrorCodes.noSession().serialize()

            callback()
            return
        }

        // Success completes with a null result and failure stores the serialized AuthError.
        execute(parameters, callback, { complete(null) }, { error = it.serialize() })
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun execute(
        params: Map<String, Any?>?,
        callback: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: (AuthError) -> Unit
    ) {
        // The caller's callback runs after whichever branch was taken.
        Logger.info("params: $params")
        val targetAppAny = parseTarget(params)

        when (targetAppAny) {
            is FetchResult.Success -> {
                // Only WALLET and CUSTOM launch anything; any other TargetApp value falls through
                // without calling onSuccess or onFailure, so neither result nor error is set.
                when (targetAppAny.value) {
                    TargetApp.WALLET -> {
                        openWallet(onSuccess) { onFailure(it) }
                    }

                    TargetApp.CUSTOM -> {
                        openCustomApp(params, onSuccess) { onFailure(it) }
                    }

                    else -> {}
                }
            }

            is FetchResult.Failure -> {
                Logger.warn(targetAppAny.error.toString())
                onFailure(targetAppAny.error)
            }
        }

        callback()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun parseTarget(params: Map<String, Any?>?): FetchResult<TargetApp, AuthError> {
        Logger.info("params: $params")
        return try {
            val actionName = requireString(params, "action")
            // Matching ignores case against each TargetApp's value, so an action "ABC" selects an
            // entry whose value is "abc"; the first match in declaration order wins.
            val action = TargetApp.values().firstOrNull { it.value.equals(actionName, ignoreCase = true) }
                ?: throw ErrorFactory2.create(2102, ErrorMessages.invalidValue("action"))
            FetchResult.Success(action)
        } catch (error: AuthError) {
            FetchResult.Failure(toAuthError(error))
        }
    }

    fun openCustomApp(
        params: Map<String, Any?>?,
        onSuccess: () -> Unit,
        onFailure: (AuthError) -> Unit
    ) {
        Logger.info("params: $params")
        when (val parseUrl = parseUrl(params)) {
            is FetchResult.Success -> {
                // launchUrl yields null when the launch worked and an AuthError otherwise, and
                // that null check picks the handler.
                val error = launchUrl(appContext, parseUrl.value)

                if (error == null) {
                    onSuccess()
                } else {
                    Logger.warn(error.toString())
                    onFailure(error)
                }
            }

            is FetchResult.Failure -> {
                Logger.warn("$parseUrl.value")
                onFailure(parseUrl.error)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun parseUrl(params: Map<String, Any?>?): FetchResult<String, AuthError> {
        Logger.info("params: $params")
        return try {
            // The url is passed on as given, without any check of its format here.
            FetchResult.Success(requireString(params, URL_KEY))
        } catch (error: AuthError) {
            Logger.error(error = error)
            FetchResult.Failure(error)
        }
    }

    fun openWallet(
        onSuccess: () -> Unit,
        onFailure: (AuthError) -> Unit
    ) {
        Logger.debug("")
        // The package name is fixed, so this branch ignores every other parameter.
        val error = launchPackage(appContext, "com.google.android.apps.walletnfcrel")
        if (error == null) {
            Logger.info("Open application command, Google wallet launched successfully")
            onSuccess()
        } else {
            Logger.error(error = error)
            onFailure(error)
        }
    }

    /**
     * Returns the non-blank string stored under [key], or throws when it is absent, blank or not a string.
     */
    private fun requireString(params: Map<String, Any?>?, key: String): String {
        // A null map, an empty map and an absent key all report a missing parameter; a key present
        // with a null value fails the cast below and reports a wrong type instead.
        if (params.isNullOrEmpty() || !params.containsKey(key)) {
            throw ErrorFactory2.missingParameter(key)
        }
        val value = params[key] as? String ?: throw ErrorFactory2.invalidParameterType(key)
        // A blank string such as "   " counts as missing, not as a wrong type.
        if (value.isBlank()) {
            throw ErrorFactory2.missingParameter(key)
        }
        return value
    }

    companion object {
        /**
         * Key for the string handed to launchUrl by openCustomApp.
         */
        const val URL_KEY = "url"
    }
}
