/*
 * Extension helpers for Result2 that take out success data or failure errors, and transform
 * success values while passing Failure and Loading through unchanged. Error lookups narrow a
 * Failure's error to a VolleyError or an ApiException2, and the OrThrow variants throw instead of
 * returning null. The ResultUtils object forwards to the same extensions.
 */
package app.util

import app.account.api.ApiException2
import app.account.api.Result2
import com.android.volley.VolleyError

fun Result2<*>.getErrorOrThrow(): VolleyError = getErrorOrNull() ?: throw RuntimeException(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))

/**
 * Returns null for Success, for Loading, and for a Failure whose error is not a VolleyError.
 */
fun Result2<*>.getErrorOrNull(): VolleyError? = ((this as? Result2.Failure)?.error as? VolleyError)
@JvmName("errorOf")
fun getErrorOrNull(result: Result2<*>?): VolleyError? = result?.getErrorOrNull()
fun Result2<*>.getErrorResponse(): ApiException2? = ((this as? Result2.Failure)?.error as? ApiException2)

fun <T> Result2<T>.getOrThrow(): T {
    // Loading also throws, so this succeeds only once data is actually present.
    when (this) {
        is Result2.Success -> return data
        else -> throw Exception(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", ""))
    }
}

fun <T> Result2<T>?.getOrNull(): T? {
    return when (this) {
        is Result2.Success -> data
        else -> null
    }
}

fun <T, E> Result2<T>.mapSuccess(
    mapper: (T) -> E
): Result2<E> = when (this) {
    is Result2.Success -> {
        Result2.Success(mapper(data))
    }

    is Result2.Failure -> this
    Result2.Loading -> Result2.Loading
}

fun <T, E> Result2<T>.mapResult(
    mapper: (T) -> E?
): Result2<E> {
    return when (this) {
        is Result2.Success -> {
            // A null from the mapper turns Success into Failure, whereas mapSuccess keeps whatever
            // the mapper returns.
            val result = mapper(data) ?: return Result2.Failure(Exception(com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor.decrypt("", "")))
            Result2.Success(result)
        }

        is Result2.Failure -> this
        Result2.Loading -> Result2.Loading
    }
}

/** The functions of this file for the callers that reach them as ResultUtils.x. */
object ResultUtils {
    fun getErrorOrNull(result: Result2<*>?): VolleyError? = result?.getErrorOrNull()
    fun <T> getOrNull(result: Result2<T>?): T? = result.getOrNull()
}

/** The device has no connection. */
fun VolleyError.isOfflineError(): Boolean = this is com.android.volley.NoConnectionError

/** Waits for the task and gives its result, or its failure. */
suspend fun <T> com.google.android.gms.tasks.Task<T>.awaitTask(): Result2<T> =
    kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            continuation.resumeWith(kotlin.Result.success(if (task.isSuccessful) Result2.Success(task.result) else Result2.Failure(task.exception)))
        }
    }
