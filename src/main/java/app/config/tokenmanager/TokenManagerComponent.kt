package app.config.tokenmanager

import android.content.Context
import app.config.foundation.command.ApiGroup
import app.config.foundation.command.CommandName
import app.config.foundation.connectivity.BaseConnectivityService
import app.config.foundation.core.ErrorCodes
import app.config.foundation.core.serialize
import app.config.foundation.request.BaseRequest
import app.core.model.TokenType
import app.core.store.ProfileStore
import java.util.concurrent.ConcurrentHashMap

/**
 * The PIMS token manager ("PIMSTokenManager"): keeps the last token (or error) the basic
 * authentication published for each token type and answers "pims.tokenmanager.token" with the
 * one of the parameter "type" (CvsToken when absent); each new token is also published to the
 * callers of that command.
 */
class TokenManagerComponent(context: Context) : BaseConnectivityService(context) {
    override var appName: String? = "PIMSTokenManager"
    override var version: String? = TokenManagerBuildConfig.VERSION_NAME

    private val last = ConcurrentHashMap<TokenType, Map<String, Any?>>()
    private val handler = TokenRequest()

    init {
        sessionStore().addListener(ProfileStore.TokenListener { type, token, expiry, error ->
            val update = if (error != null) mapOf("type" to type.name, "error" to error.serialize())
            else mapOf("type" to type.name, "token" to token, "expiration" to expiry)
            last[type] = update
            handler.publish(update)
        })
        requestRouter().register(handler, CommandName("pims.tokenmanager.token"), ApiGroup.Services)
    }

    private inner class TokenRequest : BaseRequest() {
        override suspend fun execute(callback: () -> Unit) {
            super.execute(callback)
            val type = (parameters?.get("type") as? String)?.let { name -> TokenType.values().firstOrNull { it.name == name } } ?: TokenType.CvsToken
            val known = last[type]
            @Suppress("UNCHECKED_CAST")
            when {
                known == null -> error = ErrorCodes.noSession().serialize()
                known["error"] != null -> error = known["error"] as Map<String, Any>
                else -> result = known
            }
            callback()
        }
    }
}
