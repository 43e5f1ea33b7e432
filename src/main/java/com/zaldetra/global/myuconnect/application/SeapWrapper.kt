package com.zaldetra.global.myuconnect.application

import com.obdavia.seapsdk.Watchdog

/** Reports the user's actions to the security SDK (SEAP), which evaluates their risk on its side. */
object SeapWrapper {

    /** Sends the action [eventId] to the SDK's risk evaluation, with no payload. */
    fun generateSeapEvent(eventId: String?) {
        Watchdog.getInstance().evaluate(eventId, HashMap(), true, false, null)
    }

    // p5
    /** Sends the action [eventId] with one payload entry, [key] = [value] (the remote command a PIN was given for). */
    fun generateSeapEvent(eventId: String?, key: String?, value: String?) {
        Watchdog.getInstance().evaluate(eventId, hashMapOf(key.orEmpty() to value.orEmpty()), true, false, null)
    }
}
