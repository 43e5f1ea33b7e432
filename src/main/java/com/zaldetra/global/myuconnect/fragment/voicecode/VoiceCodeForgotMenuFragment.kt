package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.TextHelper
import app.voicecode.navigation.VoiceCodeQnaDirections
import app.voicecode.viewmodel.ActivityViewModel
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.databinding.FragmentVoiceCodeForgotMenuBinding
import com.zaldetra.global.myuconnect.model.NOTIF_PREFERENCE

/** First step of a forgotten voice code: where the one-time code is sent. */
class VoiceCodeForgotMenuFragment : BaseFragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentVoiceCodeForgotMenuBinding.inflate(inflater, container, false).apply {
            forgotMenuTitle.text = TextHelper.localize("VOICE_CODE_FORGOT_TITLE")
            forgotMenuEmailButton.text = TextHelper.localize("VOICE_CODE_FORGOT_EMAIL")
            forgotMenuSmsButton.text = TextHelper.localize("VOICE_CODE_FORGOT_SMS")
            forgotMenuEmailButton.setOnClickListener {
                findNavController().navigate(VoiceCodeQnaDirections.navigateToForgot(NOTIF_PREFERENCE.EMAIL))
            }
            forgotMenuSmsButton.setOnClickListener {
                findNavController().navigate(VoiceCodeQnaDirections.navigateToForgot(NOTIF_PREFERENCE.SMS))
            }
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.setDestination(ActivityViewModel.Destination.FORGOT_STEP_BAR_1)
    }
}
