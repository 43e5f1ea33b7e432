package com.zaldetra.global.myuconnect.fragment.offroadpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldetra.global.myuconnect.databinding.FragmentOffRoadPagesV2SmoothTrackBinding
import com.zaldetra.global.myuconnect.model.offroadpagesV2.tripdetails.ORPV2TripDetails
import com.zaldetra.global.myuconnect.model.offroadpagesV2.trips.ORPV2TripDay

/**
 * The smooth-track replay of the second API (a day's or a trip's track, opened from the trip
 * details or as OffRoadPagesActivity's start on V2.1), with [OffRoadPagesV2SmoothTrackFragmentArgs].
 */
class OffRoadPagesV2SmoothTrackFragment : OffRoadPagesSmoothTrackFragment() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View =
        FragmentOffRoadPagesV2SmoothTrackBinding.inflate(inflater, container, false).root

    override fun trackArgs(): Triple<Boolean, ORPV2TripDay?, ORPV2TripDetails?> =
        OffRoadPagesV2SmoothTrackFragmentArgs.fromBundle(requireArguments()).let { Triple(it.isSingleTrip, it.orpDay, it.orpTrip) }
}
