package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.alerts.util.observeEvent
import app.util.TextHelper
import app.util.ViewUtils
import app.voicecode.navigation.VoiceCodeQnaDirections
import app.voicecode.viewmodel.ActivityViewModel
import app.voicecode.viewmodel.VoicePinResetViewModel
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.VoiceCodeForgotFragmentBinding

/**
 * Second step of a forgotten voice code: the one-time code sent by e-mail or SMS ([VoiceCodeForgotFragmentArgs.otpCase]).
 * A valid code gives the token that, with the security answers of the next step, authorizes the new voice code.
 */
class VoiceCodeForgotFragment : BaseFragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val viewModel: VoicePinResetViewModel by viewModels()
    private lateinit var binding: VoiceCodeForgotFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VoiceCodeForgotFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.setDestination(ActivityViewModel.Destination.FORGOT_STEP_BAR_2)
        binding.forgotTitle.text = viewModel.title
        binding.forgotSubmitButton.isEnabled = false
        binding.forgotCodeInput.doAfterTextChanged {
            ViewUtils.hide(binding.forgotErrorText)
            binding.forgotSubmitButton.isEnabled = !it.isNullOrBlank()
        }
        binding.forgotSubmitButton.setOnClickListener { viewModel.validateOtp(binding.forgotCodeInput.text.toString()) }
        binding.forgotResendButton.setOnClickListener { viewModel.sendOtp() }
        viewModel.submitting.observe(viewLifecycleOwner) { activityViewModel.setProgress(it) }
        viewModel.resetEvent.observeEvent(viewLifecycleOwner) {
            binding.forgotCodeInput.setText("")
            binding.forgotErrorText.text = TextHelper.localize("VOICE_CODE_OTP_INVALID")
            ViewUtils.show(binding.forgotErrorText)
        }
        viewModel.sendEvent.observeEvent(viewLifecycleOwner) {
            binding.forgotErrorText.text = TextHelper.localize("VOICE_CODE_OTP_NOT_SENT")
            ViewUtils.show(binding.forgotErrorText)
        }
        viewModel.token.observeEvent(viewLifecycleOwner) { token ->
            activityViewModel.otpToken = token.token
            val questions = activityViewModel.getVoiceCodeStatus()?.securityQuestions.orEmpty().toTypedArray()
            findNavController().navigate(VoiceCodeQnaDirections.navigateToQna(questions))
        }
    }
}
