package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.ViewUtils
import app.voicecode.navigation.VoiceCodeCreateDirections
import app.voicecode.viewmodel.ActivityViewModel
import app.voicecode.viewmodel.VoiceCodeViewModel
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.VoiceCodeQnaFragmentBinding
import com.zaldetra.global.myuconnect.model.voicecode.ResetVoiceAuthorization

/**
 * Third step of a forgotten voice code: the account's security questions ([VoiceCodeQnaFragmentArgs.securityQna]).
 * The answers and the one-time password's token authorize the new voice code, entered next.
 */
class VoiceCodeQnaFragment : BaseFragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val viewModel: VoiceCodeViewModel by viewModels()
    private lateinit var binding: VoiceCodeQnaFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VoiceCodeQnaFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.setDestination(ActivityViewModel.Destination.FORGOT_STEP_BAR_3)
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            binding.qnaQuestion1.text = questions.getOrNull(0)?.question
            binding.qnaQuestion2.text = questions.getOrNull(1)?.question
            ViewUtils.setVisible(binding.qnaQuestion2, questions.size > 1)
            ViewUtils.setVisible(binding.qnaAnswer2, questions.size > 1)
        }
        binding.qnaAnswer1.doAfterTextChanged { viewModel.firstAnswer.value = it?.toString() }
        binding.qnaAnswer2.doAfterTextChanged { viewModel.secondAnswer.value = it?.toString() }
        viewModel.canSubmit.observe(viewLifecycleOwner) { binding.qnaSubmitButton.isEnabled = it == true }
        binding.qnaSubmitButton.setOnClickListener {
            val authorization = ResetVoiceAuthorization(activityViewModel.otpToken, viewModel.buildQnARequests())
            findNavController().navigate(VoiceCodeCreateDirections.navigateToCreate(VoiceCodeStatus.INSERT_NEW, authorization))
        }
    }
}
