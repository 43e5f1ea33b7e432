/*
 * Hosts a multi-step voice code flow. On creation it reads the current voice PIN status from the
 * view model, backs out if there is none, and otherwise uses that status to choose the navigation
 * graph's start screen. It then collects two view model flows for the activity's lifetime. The
 * destination flow sets the header title and alignment and shows or hides the step bar and close
 * button. The progress flow toggles a progress indicator. Callers build the launching Intent with
 * the companion's createIntent.
 */
package com.zaldetra.global.myuconnect.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.util.TextHelper
import app.util.ViewUtils
import app.voicecode.viewmodel.ActivityViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.base.MyBaseActivity
import com.zaldetra.global.myuconnect.model.voicecode.VoiceCodeStatusResponse
import com.zaldetra.global.myuconnect.model.voicecode.VoicePinStatus
import com.zaldetra.global.myuconnect.view.StepBar
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VoiceCodeActivity : MyBaseActivity() {

    val viewModel: ActivityViewModel by viewModels()
    @SuppressLint("")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_code)

        // Progress collection starts before the status check, so it is already running even when
        // the activity exits straight away below.
        setupObservers()

        // A null status response or a null pin status sends the user back. The return also keeps
        // the later !! dereferences from throwing.
        if (viewModel.getVoiceCodeStatus()?.voicePinStatus == null) {
            onBackPressed()
            return
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_voice_code)

        // The start destination must be set before the graph is assigned, because assigning the
        // graph navigates to its start destination. Both the locked and the missing states open
        // the not-set screen.
        navGraph.setStartDestination(
            when (viewModel.getVoiceCodeStatus()!!.voicePinStatus!!) {
                VoicePinStatus.VOICE_PIN_IS_SET -> R.id.voiceCodeStatusFragment
                VoicePinStatus.VOICE_PIN_IS_LOCKED -> R.id.voiceCodeNotSetFragment
                VoicePinStatus.VOICE_PIN_DOES_NOT_EXISTS -> R.id.voiceCodeNotSetFragment
            }
        )
        navController.graph = navGraph

        // Back defers to onBackPressed. The close button below calls finish directly, and it is
        // kept in a val because the destination collector toggles its visibility.
        findViewById<View>(R.id.back_button).let {
            ViewUtils.applyTextArray(it, it.resources.getTextArray(R.array.V_HV_001))
            it.setOnClickListener {
                onBackPressed()
            }
        }

        val closeButton = findViewById<View>(R.id.close_button).also {
            ViewUtils.applyTextArray(it, it.resources.getTextArray(R.array.V_HV_011))
            it.setOnClickListener {
                finish()
            }
        }

        val titleTextView: TextView = findViewById(R.id.title_text_view)
        val stepBar: StepBar = findViewById(R.id.stepBar)

        // collectLatest cancels the handling of one destination when a newer one arrives. The
        // collection runs until the activity's lifecycle scope is cancelled.
        lifecycleScope.launch {
            viewModel.destination.collectLatest {
                when (it) {
                    ActivityViewModel.Destination.UPDATE_STEP_BAR_1,
                    ActivityViewModel.Destination.UPDATE_STEP_BAR_2 -> {
                        titleTextView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                        titleTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        ViewUtils.setVisible(stepBar, true)
                        ViewUtils.setVisible(closeButton, true)
                        // selectedIndex is zero-based. For example, UPDATE_STEP_BAR_2 gives index
                        // 1, the second of two steps.
                        stepBar.stepNumber = 2
                        stepBar.selectedIndex = if (it == ActivityViewModel.Destination.UPDATE_STEP_BAR_1) 0 else 1
                    }
                    ActivityViewModel.Destination.FORGOT_STEP_BAR_1,
                    ActivityViewModel.Destination.FORGOT_STEP_BAR_2,
                    ActivityViewModel.Destination.FORGOT_STEP_BAR_3 -> {
                        titleTextView.text = TextHelper.localize(StringDecryptor.decrypt("", ""))
                        titleTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        ViewUtils.setVisible(stepBar, true)
                        ViewUtils.setVisible(closeButton, true)
                        // The forgot flow has three steps. FORGOT_STEP_BAR_3 reaches the else
                        // branch and gets index 2, the last step.
                        stepBar.stepNumber = 3
                        stepBar.selectedIndex =
                            when (it) {
                                ActivityViewModel.Destination.FORGOT_STEP_BAR_1 -> 0
                                ActivityViewModel.Destination.FORGOT_STEP_BAR_2 -> 1
                                else -> 2
                            }
                    }
                    // These two destinations use start-aligned titles and hide both the step bar
                    // and the close button. They differ only in the title text they localize.
                    ActivityViewModel.Destination.UPDATE,
                    ActivityViewModel.Destination.NO_STEP_BAR -> {
                        titleTextView.text =
                            TextHelper.localize(
                                if (it == ActivityViewModel.Destination.NO_STEP_BAR) StringDecryptor.decrypt("", "")
                                else StringDecryptor.decrypt("", "")
                            )
                        titleTextView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        ViewUtils.setVisible(stepBar, false)
                        ViewUtils.setVisible(closeButton, false)
                    }
                    else -> {
                        // do nothing special
                    }
                }
            }
        }
    }

    /**
     * Maps each emitted progress flag to showing the indicator on true and hiding it on false.
     * Because of collectLatest, only the newest flag is acted on.
     */
    fun setupObservers() {
        lifecycleScope.launch {
            viewModel.progress.collectLatest {
                if (it) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }
        }
    }

    companion object {
        /**
         * Wraps the status response as an Intent extra targeting this activity.
         */
        fun createIntent(context: Context, response: VoiceCodeStatusResponse) =
            Intent(context, VoiceCodeActivity::class.java).apply {
                putExtra(StringDecryptor.decrypt("", ""), response)
            }
    }
}
