package com.zaldetra.global.myuconnect.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/** Screen of part P6, declared so that its callers compile; its part completes it. */
class VehicleFinderMapActivity : MyBaseActivity() {

    /** The map's remote-command button: pressable again once the running command has ended. */
    fun setRemoteButtonEnabled(enabled: Boolean, button: View?) {
        button?.isEnabled = enabled
        button?.alpha = if (enabled) 1f else 0.4f
    }

    companion object {
        fun newIntent(context: Context?): Intent = Intent(context, VehicleFinderMapActivity::class.java)
    }
}
