/*
 * Shows the outcome of a voice code step as a bottom sheet, choosing the title, subtitle, button
 * label, button text array and icon from the VoiceCodeResult in the navigation args. Each view
 * update and the click handler branch on args.result alone, so a new VoiceCodeResult value must be
 * added to every when block, or it falls to the else branches with empty text and the alert icon.
 * The button ends the activity on success, goes back to the Q&A screen on a Q&A failure, and
 * otherwise opens the create screen again.
 */
package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.voicecode.navigation.VoiceCodeDirections
import app.util.TextHelper
import app.util.applyTextArray
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedButton

class VoiceCodeResultFragment : ProgressBottomSheetFragment() {
    /**
     * navArgs reads the fragment's arguments lazily on first access, which here happens in
     * onViewCreated and in the click listener.
     */
    private val args: VoiceCodeResultFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voice_code_result, container,false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Labels
        view.apply {
            val title : TextView = findViewById(R.id.result_title_text_view)
            val subtitle : TextView = findViewById(R.id.result_subtitle_text_view)
            val button : LocalizedButton = findViewById(R.id.result_button)
            val image : ImageView = findViewById(R.id.result_image_view)

            // Both Q&A failure kinds share the VA_58 title, and only the subtitle below tells them
            // apart: VA_60 for multiple and VA_59 for single.
            title.text = when (args.result) {
                VoiceCodeResult.CREATE_FAIL -> TextHelper.localize("VA_45")
                VoiceCodeResult.CREATE_FAIL_NOT_MATCH -> TextHelper.localize("VA_25")
                VoiceCodeResult.QNA_FAIL_MULTIPLE, VoiceCodeResult.QNA_FAIL_SINGLE -> TextHelper.localize("VA_58")
                VoiceCodeResult.CREATE_SUCCESS -> TextHelper.localize("VA_18")
                VoiceCodeResult.UPDATE_SUCCESS -> TextHelper.localize("VA_44")
                else -> ""
            }

            subtitle.text = when (args.result) {
                VoiceCodeResult.CREATE_SUCCESS -> TextHelper.localize("VA_24")
                VoiceCodeResult.CREATE_FAIL -> TextHelper.localize("VA_26")
                VoiceCodeResult.CREATE_FAIL_NOT_MATCH -> TextHelper.localize("VA_26")
                VoiceCodeResult.UPDATE_SUCCESS -> TextHelper.localize("VA_24")
                VoiceCodeResult.QNA_FAIL_MULTIPLE -> TextHelper.localize("VA_60")
                VoiceCodeResult.QNA_FAIL_SINGLE -> TextHelper.localize("VA_59")
                else -> ""
            }

            // Failure results get the V_HV_007 text array and the VA_27 label, and successes get
            // V_HV_006 and VA_30. button.text is assigned after applyTextArray, so VA_27 or VA_30
            // is the text left on the button even if applyTextArray also sets one.
            when (args.result) {
                VoiceCodeResult.CREATE_FAIL -> {button.applyTextArray(button.resources.getTextArray(R.array.V_HV_007));button.text = TextHelper.localize("VA_27")}
                VoiceCodeResult.CREATE_FAIL_NOT_MATCH -> {button.applyTextArray(button.resources.getTextArray(R.array.V_HV_007));button.text = TextHelper.localize("VA_27")}
                VoiceCodeResult.QNA_FAIL_MULTIPLE, VoiceCodeResult.QNA_FAIL_SINGLE -> {button.applyTextArray(button.resources.getTextArray(R.array.V_HV_007));button.text = TextHelper.localize("VA_27")}
                VoiceCodeResult.CREATE_SUCCESS -> {button.applyTextArray(button.resources.getTextArray(R.array.V_HV_006));button.text = TextHelper.localize("VA_30")}
                VoiceCodeResult.UPDATE_SUCCESS -> {button.applyTextArray(button.resources.getTextArray(R.array.V_HV_006));button.text = TextHelper.localize("VA_30")}
                else -> button.text = ""
            }

            // Only CREATE_SUCCESS and UPDATE_SUCCESS show the check icon, and every other result,
            // including one no branch names, shows the alert icon.
            image.setImageResource(when (args.result) {
                VoiceCodeResult.CREATE_FAIL -> R.drawable.ic_icon_alert_alertround_strd
                VoiceCodeResult.CREATE_FAIL_NOT_MATCH -> R.drawable.ic_icon_alert_alertround_strd
                VoiceCodeResult.QNA_FAIL_MULTIPLE, VoiceCodeResult.QNA_FAIL_SINGLE -> R.drawable.ic_icon_alert_alertround_strd
                VoiceCodeResult.CREATE_SUCCESS -> R.drawable.ic_direction_checkknockout_strd
                VoiceCodeResult.UPDATE_SUCCESS -> R.drawable.ic_direction_checkknockout_strd
                else -> R.drawable.ic_icon_alert_alertround_strd
            })

            button.setOnClickListener {
                // CREATE_FAIL, CREATE_FAIL_NOT_MATCH and any unnamed result fall to the else
                // branch, which opens the create screen with args.retryStatus and
                // args.resetObject.
                when (args.result) {
                    // finish ends the hosting activity, not just this sheet.
                    VoiceCodeResult.CREATE_SUCCESS -> (activity?.finish())
                    VoiceCodeResult.UPDATE_SUCCESS -> (activity?.finish())
                    // With inclusive false, popBackStack removes everything above
                    // voiceCodeQnaFragment and leaves that screen on top. If that destination is
                    // not on the back stack, it returns false and nothing changes.
                    VoiceCodeResult.QNA_FAIL_MULTIPLE, VoiceCodeResult.QNA_FAIL_SINGLE -> (findNavController().popBackStack(R.id.voiceCodeQnaFragment, false))
                    else -> (findNavController().navigate(VoiceCodeDirections.navigateToVoiceCodeCreate(args.retryStatus, args.resetObject)))
                }
            }
        }
    }
}
