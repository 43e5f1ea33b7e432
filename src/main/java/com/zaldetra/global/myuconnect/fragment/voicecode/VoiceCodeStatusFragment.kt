package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.TextHelper
import app.voicecode.navigation.VoiceCodeMenuDirections
import app.voicecode.viewmodel.ActivityViewModel
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentVoiceCodeStatusV1Binding

/** Start of VoiceCodeActivity when a voice code is set: change it (current code first) or recover it. */
class VoiceCodeStatusFragment : BaseFragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentVoiceCodeStatusV1Binding.inflate(inflater, container, false).apply {
            voiceCodeStatusTitle.text = TextHelper.localize("VOICE_CODE_SET_TITLE")
            voiceCodeChangeButton.text = TextHelper.localize("VOICE_CODE_CHANGE")
            voiceCodeForgotButton.text = TextHelper.localize("VOICE_CODE_FORGOT")
            voiceCodeChangeButton.setOnClickListener {
                findNavController().navigate(VoiceCodeMenuDirections.navigateToCreate(VoiceCodeStatus.INSERT_CURRENT))
            }
            voiceCodeForgotButton.setOnClickListener {
                findNavController().navigate(VoiceCodeMenuDirections.navigateToForgotMenu())
            }
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.setDestination(ActivityViewModel.Destination.UPDATE)
    }
}
