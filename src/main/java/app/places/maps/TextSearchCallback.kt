/*
 * Converts a text search request's callback into the result of the coroutine suspended in
 * PlacesClient.textSearch.
 */
package app.places.maps

import com.google.maps.PendingResult
import com.google.maps.model.PlacesSearchResponse

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TextSearchCallback(private val continuation: CancellableContinuation<PlacesSearchResponse>) : PendingResult.Callback<PlacesSearchResponse> {
    override fun onResult(result: PlacesSearchResponse) {
        continuation.resume(result)
    }

    /**
     * The error is rethrown to that caller instead of being returned.
     */
    override fun onFailure(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
