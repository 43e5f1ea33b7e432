package com.zaldetra.global.myuconnect.fragment.tripreport

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.DrivingReportsActivity
import com.zaldetra.global.myuconnect.databinding.FragmentDashboardTripReportBinding

/** The dashboard's trip report card: opens the driving reports. */
class DashboardTripReportFragment : BaseFragment() {

    private lateinit var binding: FragmentDashboardTripReportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDashboardTripReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val open = View.OnClickListener { openDrivingReports() }
        binding.root.setOnClickListener(open)
        binding.tripReportCardOpen.setOnClickListener(open)
    }

    private fun openDrivingReports() {
        startActivity(Intent(requireContext(), DrivingReportsActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.anim_slide_in_left, R.anim.no_animation)
    }
}
