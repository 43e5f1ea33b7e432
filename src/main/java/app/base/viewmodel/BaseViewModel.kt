package app.base.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The base of the view models that keep their state in the screen's [SavedStateHandle]. */
abstract class BaseViewModel(protected val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** A property kept in the saved state under [key] (the property's name when there is none). */
    protected fun <T> savedState(key: String?): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = savedStateHandle[key ?: property.name]

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            savedStateHandle[key ?: property.name] = value
        }
    }
}
