/*
 * Bridges the Maps OnMapReadyCallback to a coroutine by resuming the held continuation
 * successfully with the delivered GoogleMap.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import kotlinx.coroutines.CancellableContinuation

class MapReadyContinuationCallback(private val continuation: CancellableContinuation<GoogleMap>) :
    OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        continuation.resumeWith(Result.success(googleMap))
    }
}
