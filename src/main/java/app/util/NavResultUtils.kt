package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController

object NavResultUtils {
    /**
     * Sets a [value] that will be received by the previous NavBackStackEntry.
     *
     * @param key The key used to store the [value]
     * @param value The result to store under the given [key] and provide to the previous
     * back stack entry.
     */
    @JvmStatic
    fun <T : Any> Fragment.setPreviousResult(key: String, value: T) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    /**
     * Retrieves a result set on this NavBackStackEntry.
     *
     * @param key The key used to retrieve the result
     * @return The result stored under the given [key]
     */
    @JvmStatic
    fun <T : Any> Fragment.getCurrentResult(key: String): T? {
        return findNavController().currentBackStackEntry?.savedStateHandle?.get(key)
    }

    /**
     * Retrieves a result set on this NavBackStackEntry as a LiveData object.
     *
     * @param key The key used to retrieve the result
     * @return The [MutableLiveData] holding the result stored under the given [key]
     */
    @JvmStatic
    fun <T : Any> Fragment.getCurrentResultLiveData(key: String): MutableLiveData<T>? {
        return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
    }
}
