package com.zaldetra.global.myuconnect.fragment.servicestatus

import androidx.fragment.app.Fragment

/** The host of the service status screens, told which screen (or state of the review: -2 all declined, -3 approved) shows. */
interface DestinationListener {
    fun onDestinationIdChanged(destinationId: Int)
}

/** The hosting activity when it listens to the screens' destinations. */
fun Fragment.destinationListener(): DestinationListener? = activity as? DestinationListener
