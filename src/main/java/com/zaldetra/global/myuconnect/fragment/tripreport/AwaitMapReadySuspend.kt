/*
 * Suspends until the given SupportMapFragment delivers its GoogleMap, then hands that map to the
 * fragment's onMapReady; if the coroutine is cancelled first, onMapReady is not called.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun TripReportMapFragment.awaitMapReady(mapFragment: SupportMapFragment) {
    onMapReady(
        suspendCancellableCoroutine { continuation ->
            mapFragment.getMapAsync(MapReadyContinuationCallback(continuation))
        }
    )
}
