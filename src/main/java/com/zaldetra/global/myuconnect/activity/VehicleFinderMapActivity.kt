package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/** Screen of part P6, declared so that its callers compile; its part completes it. */
class VehicleFinderMapActivity : MyBaseActivity() {

    companion object {
        fun newIntent(context: Context?): Intent = Intent(context, VehicleFinderMapActivity::class.java)
    }
}
