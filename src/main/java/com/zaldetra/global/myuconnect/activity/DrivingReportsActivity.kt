package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.fragment.drivingReports.DrivingReportsFragment

/**
 * The driving reports: the eco score and trip report tabs (DrivingReportsFragment) and the screens
 * they open (nav_graph_driving_reports).
 */
open class DrivingReportsActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driving_reports)
    }

    /** The tabs screen when it is the one shown (the trip report's link to the eco tab uses it). */
    fun findDrivingReportsFragment(): DrivingReportsFragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<DrivingReportsFragment>()?.firstOrNull()

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }
}
