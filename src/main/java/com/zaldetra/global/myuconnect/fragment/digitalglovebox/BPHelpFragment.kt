/*
 * Shows a help screen with a call row, a pairing guide row and a close button. onViewCreated keeps
 * the NavController, fills both rows from string arrays through ViewUtils.applyTextArray, and sets
 * localized labels through TextHelper. Tapping the call row records a tracked click and then asks
 * PermissionUtils to dial a fixed number. Tapping the guide row records a different click and
 * opens the quick pairing guide. Close pops the back stack, or finishes the activity when nothing
 * is left to pop.
 */
package com.zaldetra.global.myuconnect.fragment.digitalglovebox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.alerts.util.PermissionUtils
import app.zaltetor.ui.BaseFragment
import app.pritarex.nav.QuickPairingDirections
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class BPHelpFragment : BaseFragment() {
    // Loads the necessary views
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_b_p_help_wtoolbar, container, false
        )
    }

    // Creates the necessary view elements
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // navController is lateinit, so it must be set here before any listener below can run;
        // reading it earlier throws UninitializedPropertyAccessException.
        navController = findNavController()

        // Retrieve the text
        val callButton: LinearLayout = view.findViewById(R.id.call_help_button)
        // The text array comes from the row's own context resources, and applyTextArray places it
        // inside that row.
        val arr = callButton.context.resources.getTextArray(R.array.V_DGB_042)
        ViewUtils.applyTextArray(callButton, arr)
        callButton.isClickable = true
        callButton.setOnClickListener {
            //tracking
            baseActivity.trackClickEvent(
                clickType = TrackedClickType.GENERIC_CLICK,
                clickName = "pritarex:pairing-bluetooth:uconnect-care:click-to-call",
                linkType = LinkType.CTA
            )
            // The tracking call runs first, so the click is logged before the dial request is
            // made.
            PermissionUtils.callNumber("1 (800) 555-0100")
        }

        view.findViewById<LocalizedTextView>(R.id.tv_available_24H).text = TextHelper.localize("DGB_64")

        val guideButton: LinearLayout = view.findViewById(R.id.ll_quick_pairing_guide)
        val arrPairingText = guideButton.context.resources.getTextArray(R.array.V_DGB_034)
        ViewUtils.applyTextArray(guideButton, arrPairingText)
        guideButton.setOnClickListener {
            //tracking
            baseActivity.trackClickEvent(
                clickType = TrackedClickType.GENERIC_CLICK,
                clickName = "pritarex:bluetooth-pairing:guide",
                linkType = LinkType.CONTENT
            )
            // The action comes from the generated QuickPairingDirections, so the navigation graph
            // decides the destination.
            val directions = QuickPairingDirections.quickPairingGuideAction()
            navController.navigate(directions)
        }
        view.findViewById<LocalizedTextView>(R.id.tv_quick_pairing).text = TextHelper.localize("DGB_44")

        //navigation
        view.findViewById<AppCompatImageView>(R.id.toolbar_close).setOnClickListener {
            // popBackStack returns false when there is no entry to pop, and then the whole
            // activity is finished instead of leaving an empty host.
            if (navController?.popBackStack() == false) requireActivity().finish()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    lateinit var navController: NavController

    companion object {
        /**
         * Factory that returns a new instance with no arguments.
         */
        fun create() = BPHelpFragment()
    }
}
