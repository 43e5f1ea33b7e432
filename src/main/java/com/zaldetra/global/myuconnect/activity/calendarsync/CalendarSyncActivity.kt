/*
 * Hosts the calendar-sync screen through data binding. onCreate inflates the binding, gives it
 * this activity as lifecycle owner, the CalendarSyncViewModel and itself, then sets the binding
 * root as content. Popup clicks are routed by id into view-model calls. The accessibility helper
 * reads binding.root, so both depend on onCreate having run. The nested contract lets callers
 * launch this screen and read back an integer result.
 */
package com.zaldetra.global.myuconnect.activity.calendarsync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels

import app.core.common.base.feature.calendarsync.CalendarSyncViewModel
import app.util.ViewUtils

import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.databinding.ActivityCalendarSyncBinding
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class CalendarSyncActivity : MyBaseActivity() {
    val viewModel by viewModels<CalendarSyncViewModel>()
    lateinit var binding: ActivityCalendarSyncBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalendarSyncBinding.inflate(layoutInflater).apply {
            this.lifecycleOwner = this@CalendarSyncActivity
            this.viewModel = this@CalendarSyncActivity.viewModel
            this.activity = this@CalendarSyncActivity
        }
        setContentView(binding.root)
    }

    override fun onClickListener(popupId: Any) {
        super.onClickListener(popupId)
        // Any other popup id gets only the base class handling.
        when (popupId) {
            "REMOVE_CALENDAR_DIALOG" -> viewModel.removeCalendar()
            "DISABLE_CALENDAR_DIALOG" -> viewModel.disableCalendarSync()
        }
    }

    override fun onRestoreParentVisibility() {
        // Restoring the parent turns accessibility importance back on for every view except the
        // four excluded controls.
        setImportanceForAccessibility(true)
    }

    fun setImportanceForAccessibility(importanceForAccessibility: Boolean) {
        val contentView = binding.root
        // The main controls keep their accessibility state; every other view follows the flag.
        ViewUtils.forEachView(contentView) { view ->
            when (view.id) {
                R.id.back_button, R.id.add_calendar_button, R.id.remove_calendar_button, R.id.calendar_switch -> {}
                else -> {
                    ViewUtils.setImportantForAccessibility(view, importanceForAccessibility)
                }
            }
        }
    }

    class CalendarSyncContract : ActivityResultContract<Unit, Int>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, CalendarSyncActivity::class.java)

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            return if (resultCode == Activity.RESULT_OK) {
                // The result is the int extra stored under the key that StringDecryptor.decrypt
                // returns. A null intent or a missing extra gives -1, the same value as a non-OK
                // result code.
                intent?.getIntExtra(StringDecryptor.decrypt("", ""), -1) ?: -1
            } else {
                -1
            }
        }
    }
}
