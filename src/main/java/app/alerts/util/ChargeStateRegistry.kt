package app.alerts.util

import app.network.ChargeStateContract

/** The one cache of charge-command states, by key ([buildKey] of the command and the VIN). */
object ChargeStateRegistry {
    val instance: SubjectCache<ChargeStateContract.ChargeState>
        get() = SubjectCache.getInstance()
}
