/*
 * Wraps a value that may be null, and data class equality compares only nullableValue.
 */
package app.alerts.util

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

data class ValueHolder<out T>(val nullableValue: T?) {
    override fun toString() = "${StringDecryptor.decrypt("", "")}$nullableValue)"
}
