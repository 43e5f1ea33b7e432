/*
 * Bridges a distance matrix request's callback to a suspended coroutine that waits for its result.
 */
package app.places.maps

import com.google.maps.PendingResult
import com.google.maps.model.DistanceMatrix

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class DistanceCallback(private val continuation: CancellableContinuation<DistanceMatrix>) : PendingResult.Callback<DistanceMatrix> {
    override fun onResult(result: DistanceMatrix) {
        continuation.resume(result)
    }

    /**
     * The request's error is rethrown at the point where the awaiting caller suspended.
     */
    override fun onFailure(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
