package com.zaldetra.global.myuconnect.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util.TextHelper
import com.fca.myconnect.alfaromeo.iap.R
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.HealthItem

/**
 * What an item of the vehicle health report means (VehicleHealthFragment opens it for an item
 * that has a description): the item's name and description.
 */
class VehiclesHealthDescriptionActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicles_health_description)
        @Suppress("DEPRECATION")
        val item = intent.getSerializableExtra(ITEM_KEY) as? HealthItem
        findViewById<TextView>(R.id.health_description_title).text = item?.name?.let { TextHelper.localize(it) }
        findViewById<TextView>(R.id.health_description_body).text = item?.description?.let { TextHelper.localize(it) }
        findViewById<View>(R.id.health_description_close_button).setOnClickListener { finish() }
    }

    companion object {
        /** The key VehicleHealthFragment hands the item under. */
        private val ITEM_KEY: String? = StringDecryptor.decrypt("", "")
    }
}
