package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityCallNowAssistanceBinding
import com.zaldetra.global.myuconnect.fragment.CallNowAssistanceFragment

/**
 * Opened from a call-now notification ("CALL_NOW_NOTIFICATION_DATA"): CallNowAssistanceFragment shows
 * it and dials the assistance number it carries.
 */
class CallNowAssistanceActivity : MyBaseActivity() {

    private lateinit var binding: ActivityCallNowAssistanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallNowAssistanceBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        binding.callNowCloseButton.setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.call_now_fragment_container, CallNowAssistanceFragment())
                .commit()
        }
    }
}
