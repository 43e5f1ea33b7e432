package app.config.foundation.result

/** The outcome of a fetch: its value, or the error that stopped it. */
sealed class FetchResult<out T, out E> {
    data class Success<out T>(val value: T) : FetchResult<T, Nothing>()
    data class Failure<out E>(val error: E) : FetchResult<Nothing, E>() {
        // p9
        fun error(): E = error
    }
}
