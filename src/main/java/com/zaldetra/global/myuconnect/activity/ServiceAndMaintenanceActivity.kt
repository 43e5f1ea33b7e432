package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/** Screen of part P8, declared so that its callers compile; its part completes it. */
class ServiceAndMaintenanceActivity : MyBaseActivity() {

    companion object {
        /** The tab to open; ServiceAndMaintenanceFragment reads and removes it. */
        const val EXTRA_ENTRY_POINT = "serviceMaintenanceEntryPoint"

        fun newIntent(context: Context, entryPoint: ServiceAndMaintenanceEntryPoint): Intent =
            Intent(context, ServiceAndMaintenanceActivity::class.java)
                .putExtra(EXTRA_ENTRY_POINT, entryPoint.ordinal)
    }
}
