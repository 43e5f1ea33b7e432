package com.zaldetra.global.myuconnect.fragment.drivingReports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.tripreport.ui.DrivingReportsAdapter
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.EcoScoreActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The tabs of the driving reports: eco score, then trip report. */
class DrivingReportsFragment : BaseFragment() {

    private lateinit var pager: ViewPager2
    private val sections = listOf(DrivingReportsSection.ECO_SCORE, DrivingReportsSection.TRIP_REPORT)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_driving_reports, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager = view.findViewById(R.id.driving_reports_view_pager)
        pager.adapter = DrivingReportsAdapter(this).also { it.sections = sections }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.driving_reports_tab_layout), pager) { tab, position ->
            tab.text = getString(
                if (sections[position] == DrivingReportsSection.ECO_SCORE) R.string.p7_driving_reports_eco_tab
                else R.string.p7_driving_reports_trip_tab
            )
        }.attach()
        // The eco score screen opens on its tab, the driving reports on the trip report.
        if (savedInstanceState == null && requireActivity() !is EcoScoreActivity) {
            pager.setCurrentItem(sections.indexOf(DrivingReportsSection.TRIP_REPORT), false)
        }
    }

    /** Shows the eco score tab. */
    fun goToEcoTab() {
        pager.currentItem = sections.indexOf(DrivingReportsSection.ECO_SCORE)
    }
}
