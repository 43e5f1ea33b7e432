package com.zaldetra.global.myuconnect.activity

import android.app.Activity
import android.os.Bundle
import android.widget.CheckBox
import app.alerts.util.PreferenceStore
import app.util.getCslFilter
import app.util.saveCslFilter
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityCslFilterBinding
import com.zaldetra.global.myuconnect.model.csl.ChargeStationLocatorModel

/**
 * The charge station filters, opened from the search results' filter button: a check box a connector
 * type, kept in the app's preferences; applying them answers RESULT_OK so the results are searched again.
 */
class CslFilterActivity : MyBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCslFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs = PreferenceStore.getPreferences(this)
        val selected = getCslFilter(prefs).orEmpty()
        val boxes = ChargeStationLocatorModel.ConnectorType.values().map { type ->
            CheckBox(this).apply {
                text = type.name.replace('_', ' ')
                isChecked = type in selected
                tag = type
                binding.cslFilterList.addView(this)
            }
        }
        binding.cslFilterBack.setOnClickListener { finish() }
        binding.cslFilterApply.setOnClickListener {
            saveCslFilter(prefs, boxes.filter { it.isChecked }.map { it.tag as ChargeStationLocatorModel.ConnectorType })
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
