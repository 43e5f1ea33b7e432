package app.client.android.core.common

import app.alerts.util.ValueWrappers

/** Keys of the subject caches: the same key as [app.alerts.util.buildKey] for the same parts. */
object SubjectKeys {
    fun keyFor(vararg parts: Any): String = ValueWrappers.buildKey(*parts)
}
