/*
 * Chains Result2 steps: a Success runs transform on its data, while a Failure or Loading passes
 * through as it is and never calls transform.
 */
package app.account.api

import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

inline fun <T, R> Result2<T>.flatMap(transform: (T) -> Result2<R>): Result2<R> =
    when (this) {
        is Result2.Success -> transform(data) ?: Result2.Failure(Exception(StringDecryptor.decrypt("ùïdªÎ", "/8î¿ÚØÚc")))
        is Result2.Failure -> this
        Result2.Loading -> Result2.Loading
    }
