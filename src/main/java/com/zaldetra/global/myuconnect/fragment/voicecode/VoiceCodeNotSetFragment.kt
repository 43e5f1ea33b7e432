/*
 * Shows a screen for when no voice code is set, with a single create button. When the view is
 * created, it sets the destination on the activity-scoped ActivityViewModel to NO_STEP_BAR. A
 * click on the button navigates to the create flow with the CREATE status.
 */
package com.zaldetra.global.myuconnect.fragment.voicecode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.voicecode.viewmodel.ActivityViewModel
import app.zaltetor.ui.BaseFragment
import app.voicecode.navigation.VoiceCodeCreateDirections
import com.fca.myconnect.alfaromeo.iap.R

class VoiceCodeNotSetFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so the destination set here is seen by the activity and by any
     * fragment sharing it.
     */
    val activityViewModel: ActivityViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_voice_code_not_set, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, including on return from the back stack.
        activityViewModel.setDestination(ActivityViewModel.Destination.NO_STEP_BAR)
        view.findViewById<View>(R.id.create_button).setOnClickListener {
            // VoiceCodeStatus.CREATE tells the next destination which flow to run.
            val action = VoiceCodeCreateDirections.navigateToCreate(VoiceCodeStatus.CREATE)
            findNavController().navigate(action)
        }
    }

    /**
     * Only calls super; this fragment holds no view references to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
