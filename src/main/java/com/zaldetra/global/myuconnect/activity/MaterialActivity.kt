package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityMaterialBinding

/** The debug menu's page of the app's material components (activity_material). */
class MaterialActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMaterialBinding.inflate(layoutInflater).root)
    }
}
