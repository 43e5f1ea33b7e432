package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity

/**
 * Change of the account PIN, started from the security settings: current PIN, new PIN, success
 * (the fragments of nav_graph_change_pin, sharing the activity's PinChangeViewModel).
 */
class ChangePinActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pin)
        findViewById<View>(R.id.change_pin_back_button).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_animation, R.anim.anim_slide_out_right)
    }
}
