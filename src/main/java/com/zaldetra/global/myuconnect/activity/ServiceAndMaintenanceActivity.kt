package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.notification.list.showStatusBanner
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * Service and maintenance: the tabs of ServiceAndMaintenanceFragment (schedule, history, recalls) and
 * the screens they open (nav_graph_service_and_maintenance). Opened on a tab ([EXTRA_ENTRY_POINT]), on
 * the dealer's coupons ([EXTRA_OPEN_COUPONS]), or after a booking with the scheduler's outcome code.
 */
class ServiceAndMaintenanceActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_and_maintenance)
        if (savedInstanceState != null) return
        val host = NavHostFragment.create(R.navigation.nav_graph_service_and_maintenance)
        supportFragmentManager.beginTransaction()
            .replace(R.id.service_and_maintenance_nav_host, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        if (intent.getBooleanExtra(EXTRA_OPEN_COUPONS, false)) {
            host.navController.navigate(R.id.openDealerCouponsFragment)
        }
        val resultCode = intent.getIntExtra(EXTRA_RESULT_CODE, -1)
        if (resultCode != -1) {
            showStatusBanner(resultCode)
        }
    }

    companion object {
        /** The tab to open; ServiceAndMaintenanceFragment reads and removes it. */
        const val EXTRA_ENTRY_POINT = "serviceMaintenanceEntryPoint"
        const val EXTRA_OPEN_COUPONS = "OPEN_COUPONS_FRAGMENT"
        const val EXTRA_RESULT_CODE = "serviceSchedulerResultCode"
        const val EXTRA_APPOINTMENT_ID = "serviceSchedulerAppointmentId"

        fun newIntent(context: Context, entryPoint: ServiceAndMaintenanceEntryPoint): Intent =
            Intent(context, ServiceAndMaintenanceActivity::class.java)
                .putExtra(EXTRA_ENTRY_POINT, entryPoint.ordinal)

        /** After the service scheduler: [code] is its outcome (shown as a banner), [appointmentId] the booking. */
        fun createIntent(
            context: Context,
            entryPoint: ServiceAndMaintenanceEntryPoint,
            code: Int,
            appointmentId: String?
        ): Intent = newIntent(context, entryPoint)
            .putExtra(EXTRA_RESULT_CODE, code)
            .putExtra(EXTRA_APPOINTMENT_ID, appointmentId)
    }
}
