package app.account.api

/**
 * Represent a result incoming from an api call
 * - Loading (the call is in progress)
 * - Success (data contains the value returned)
 * - Failure (error contains the error reported)
 */
sealed class Result2<out T> {
    object Loading : Result2<Nothing>()

    data class Success<T>(val data: T) : Result2<T>()

    data class Failure(val error: Any? = null) : Result2<Nothing>()
}
