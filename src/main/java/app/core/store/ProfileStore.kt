package app.core.store

import app.config.foundation.core.AuthError
import app.core.model.TokenType
import app.core.model.VehicleProfile
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The PIMS profile of the signed-in user (BaseConnectivityService.sessionStore()), shared by the
 * components of the process, and the tokens and token errors they publish to whoever listens
 * (the token manager).
 */
class ProfileStore {
    /** What a listener is told: a token with its expiry, or the error that stopped it. */
    fun interface TokenListener {
        fun onToken(type: TokenType, token: String?, expiry: Long?, error: AuthError?)
    }

    @Volatile
    private var profile: VehicleProfile? = null
    private val listeners = CopyOnWriteArrayList<TokenListener>()

    fun currentSession(): VehicleProfile? = profile

    fun save(session: VehicleProfile, callback: (() -> Unit)?) {
        profile = session
        callback?.invoke()
    }

    fun clear(callback: (() -> Unit)?) {
        profile = null
        callback?.invoke()
    }

    fun addListener(listener: TokenListener) {
        listeners.add(listener)
    }

    fun publishToken(token: String, type: TokenType) = publishTokenWithExpiry(token, type, null)

    fun publishTokenWithExpiry(token: String, type: TokenType, expiry: Long?) {
        listeners.forEach { it.onToken(type, token, expiry, null) }
    }

    fun publishError(type: TokenType, error: AuthError) {
        listeners.forEach { it.onToken(type, null, null, error) }
    }

    companion object {
        @JvmStatic
        val shared = ProfileStore()
    }
}
