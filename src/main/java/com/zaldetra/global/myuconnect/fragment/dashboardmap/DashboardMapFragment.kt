package com.zaldetra.global.myuconnect.fragment.dashboardmap

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.alerts.util.DateFormatter
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.VehicleFinderMapActivity
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.data.local.LastKnownLocation
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardMapBinding
import java.util.Locale

/**
 * The dashboard's map card: where the selected vehicle was last seen and when; a tap opens the
 * vehicle finder's map.
 */
class DashboardMapFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDashboardMapBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { startActivity(Intent(requireContext(), VehicleFinderMapActivity::class.java)) }
        val vin = sessionHandler().selectedVin() ?: return
        FcaApplication.vehicleRepository().getLastKnownLocation(vin).observe(viewLifecycleOwner) { show(view, it) }
    }

    private fun show(view: View, location: LastKnownLocation?) {
        view.findViewById<TextView>(R.id.dashboard_map_position).text =
            location?.let { String.format(Locale.ROOT, "%.5f, %.5f", it.latitude, it.longitude) }.orEmpty()
        view.findViewById<TextView>(R.id.dashboard_map_time).text =
            location?.timeStamp?.let { DateFormatter.formatTimestamp(context, it) }.orEmpty()
    }

    companion object {
        /** Map objects and their loading tasks, cached by id; emptied at logout. */
        val mCachedObjectLoader = HashMap<String, Any?>()
        val mCachedTaskLoader = HashMap<String, Any?>()

        /** A vehicle-finder (VF) request is running. */
        var isMapRefreshing = false

        // The JVM name differs from the property setter with the same signature.
        @JvmName("markMapRefreshing")
        fun setMapRefreshing(refreshing: Boolean) {
            isMapRefreshing = refreshing
        }
    }
}
