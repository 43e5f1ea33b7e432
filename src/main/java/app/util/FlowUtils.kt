/*
 * Sets a MutableStateFlow's value only when it differs, and returns whether it changed.
 */
package app.util

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> MutableStateFlow<T>.setIfChanged(newValue: T): Boolean {
    if (value == newValue) return false
    value = newValue
    return true
}
