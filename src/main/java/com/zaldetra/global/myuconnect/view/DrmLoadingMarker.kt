package com.zaldetra.global.myuconnect.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.model.Marker

/** The vehicle's marker on the range map: it goes from the map when its screen ([owner]) is destroyed. */
class DrmLoadingMarker(owner: LifecycleOwner, marker: Marker?) : DefaultLifecycleObserver {

    val marker: Marker = requireNotNull(marker)

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        marker.remove()
    }
}
