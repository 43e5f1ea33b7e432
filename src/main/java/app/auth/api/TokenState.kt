package app.auth.api

import java.util.concurrent.atomic.AtomicBoolean

/** Whether a token refresh is running (BasicAuthController lets one run at a time). */
class TokenState {
    private val pending = AtomicBoolean(false)

    fun isPending(): Boolean = pending.get()

    fun markPending() = pending.set(true)

    fun markDone() = pending.set(false)
}
