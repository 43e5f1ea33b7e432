package app.base.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.savedstate.delegate.SavedStateDelegates
import kotlin.properties.ReadWriteProperty

/** The base of the view models that keep their state in the screen's [SavedStateHandle]. */
abstract class BaseViewModel(protected val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** A property kept in the saved state under [key] (the property's name when there is none). */
    protected fun <T> savedState(key: String?): ReadWriteProperty<Any?, T?> =
        SavedStateDelegates.savedStateProperty(savedStateHandle, key, null)
}
