package core.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** A view model that reads the arguments of its screen (and keeps its state) in [savedStateHandle]. */
abstract class BaseViewModel(protected val savedStateHandle: SavedStateHandle) : ViewModel() {

    /** The screen's argument [key], or null when it has none. */
    protected fun <T> getArgument(key: String): T? = savedStateHandle.get<T>(key)
}
