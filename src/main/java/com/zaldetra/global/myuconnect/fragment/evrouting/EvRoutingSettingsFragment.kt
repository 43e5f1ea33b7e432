package com.zaldetra.global.myuconnect.fragment.evrouting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.common.android.core.viewmodel.evrouting.EvRoutingViewModel
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.EvRoutingActivity

/**
 * The EV routing settings, or the route's details ([EvRoutingSettingsFragmentArgs.isDetail]): the
 * destination the route goes to; done goes back ([EvRoutingSettingsFragmentArgs.popBackStack]) or
 * on to the search.
 */
class EvRoutingSettingsFragment : BaseFragment() {

    val evRoutingViewModel: EvRoutingViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ev_routing_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        evRoutingViewModel.bindView(this)
        val args = EvRoutingSettingsFragmentArgs.fromBundle(requireArguments())
        view.findViewById<TextView>(R.id.ev_settings_title).setText(
            if (args.isDetail) R.string.p6_ev_route_details else R.string.p6_ev_settings_title
        )
        val destination = view.findViewById<TextView>(R.id.ev_settings_destination)
        evRoutingViewModel.destination.observe(viewLifecycleOwner) { place ->
            destination.text = place?.name ?: (activity as? EvRoutingActivity)?.routingArgs?.destinationName.orEmpty()
        }
        view.findViewById<View>(R.id.ev_settings_done).setOnClickListener {
            if (args.popBackStack) findNavController().popBackStack()
            else findNavController().navigate(R.id.openEvRoutingSearchFragment)
        }
    }
}
