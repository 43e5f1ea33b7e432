package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.util.TextHelper
import app.voicecode.navigation.VoiceCodeDirections
import app.voicecode.viewmodel.ActivityViewModel
import app.voicecode.viewmodel.VoiceCodeViewModel2
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Entry of a voice code ([VoiceCodeCreateFragmentArgs.status]): a new one and its confirmation, or the
 * current one, a new one and its confirmation; after a forgotten code, the new one with the reset's
 * authorization. VoiceCodeViewModel2 keeps the step and sends the code; its result opens VoiceCodeResultFragment.
 */
class VoiceCodeCreateFragment : BaseFragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val viewModel: VoiceCodeViewModel2 by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.voice_code_create_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.voice_code_create_title)
        val pinInput = view.findViewById<EditText>(R.id.voice_code_pin_input)
        val submit = view.findViewById<Button>(R.id.voice_code_submit_button)
        val action = view.findViewById<Button>(R.id.voice_code_action_button)
        pinInput.doAfterTextChanged { viewModel.onPinChanged(it?.toString()) }
        submit.setOnClickListener { viewModel.submit() }
        action.setOnClickListener { viewModel.onActionClicked() }
        viewModel.statusData.observe(viewLifecycleOwner) { status ->
            title.text = TextHelper.localize(titleKey(status))
            activityViewModel.setDestination(destinationOf(status, viewModel.resetAuthorization != null))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.isSubmitEnabled.collectLatest { submit.isEnabled = it } }
            launch { viewModel.loadingState.collectLatest { activityViewModel.setProgress(it) } }
            launch { viewModel.prefilledPinState.collectLatest { it?.take()?.let { pin -> pinInput.setText(pin) } } }
            launch { viewModel.closeState.collectLatest { if (it?.take() != null) requireActivity().finish() } }
            launch {
                viewModel.resultState.collectLatest { event ->
                    val result = event?.take() ?: return@collectLatest
                    val status = viewModel.statusData.value ?: VoiceCodeStatus.CREATE
                    findNavController().navigate(VoiceCodeDirections.navigateToResult(result, status, viewModel.resetAuthorization))
                }
            }
        }
    }

    companion object {
        fun titleKey(status: VoiceCodeStatus) = when (status) {
            VoiceCodeStatus.CREATE, VoiceCodeStatus.INSERT_NEW -> "VOICE_CODE_ENTER_NEW"
            VoiceCodeStatus.CONFIRM, VoiceCodeStatus.CONFIRM_NEW -> "VOICE_CODE_CONFIRM_NEW"
            VoiceCodeStatus.INSERT_CURRENT -> "VOICE_CODE_ENTER_CURRENT"
        }

        /** Creating a code takes two steps, changing it one more, recovering it three before these. */
        fun destinationOf(status: VoiceCodeStatus, reset: Boolean) = when (status) {
            VoiceCodeStatus.INSERT_CURRENT -> ActivityViewModel.Destination.UPDATE
            VoiceCodeStatus.CREATE, VoiceCodeStatus.INSERT_NEW ->
                if (reset) ActivityViewModel.Destination.FORGOT_STEP_BAR_3 else ActivityViewModel.Destination.UPDATE_STEP_BAR_1
            VoiceCodeStatus.CONFIRM, VoiceCodeStatus.CONFIRM_NEW ->
                if (reset) ActivityViewModel.Destination.FORGOT_STEP_BAR_3 else ActivityViewModel.Destination.UPDATE_STEP_BAR_2
        }
    }
}
