/*
 * Turns a place details request's result or failure into the outcome of the coroutine suspended on
 * it.
 */
package app.places.maps

import com.google.maps.PendingResult
import com.google.maps.model.PlaceDetails

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PlaceDetailsCallback(private val continuation: CancellableContinuation<PlaceDetails>) : PendingResult.Callback<PlaceDetails> {
    /**
     * Called once the details arrive, which hands them to the waiting caller.
     */
    override fun onResult(result: PlaceDetails) {
        continuation.resume(result)
    }

    override fun onFailure(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
