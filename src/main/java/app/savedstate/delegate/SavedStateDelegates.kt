package app.savedstate.delegate

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Properties of a view model kept in its [SavedStateHandle], so that they survive the process. */
object SavedStateDelegates {

    /** A property kept in [handle] under [key] (the property's name when null), [defaultValue] until set. */
    fun <T> savedStateProperty(handle: SavedStateHandle, key: String?, defaultValue: T): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): T = handle.get<T>(key ?: property.name) ?: defaultValue
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = handle.set(key ?: property.name, value)
        }
}
