/*
 * Function object that wraps a Bitmap in a BitmapDescriptor and sets it as the held marker's icon,
 * for places expecting a bitmap callback.
 */
package com.zaldetra.global.myuconnect.fragment.tripreport

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

class MarkerIconUpdater(private val marker: Marker) :
    (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        applyBitmapIcon(bitmap)
    }

    private fun applyBitmapIcon(bitmap: Bitmap) {
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }
}
