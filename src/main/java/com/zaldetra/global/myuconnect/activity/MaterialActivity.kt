package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityMaterialBinding

/** The debug menu's page of the app's material components (activity_material). */
class MaterialActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityMaterialBinding>(this, R.layout.activity_material)
    }
}
