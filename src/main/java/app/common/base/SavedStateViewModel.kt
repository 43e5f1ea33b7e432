package app.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** A view model whose values live in its [handle], so that they outlive the process. */
abstract class SavedStateViewModel(protected val handle: SavedStateHandle) : ViewModel() {

    /** The saved text of [key] as live data (null until set). */
    protected fun savedLiveData(key: String): MutableLiveData<String> = handle.getLiveData(key)

    /** The saved value of [key] as live data, [default] until set. */
    protected fun <T> savedLiveDataWithDefault(key: String, default: T): MutableLiveData<T> = handle.getLiveData(key, default)
}
