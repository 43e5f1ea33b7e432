/*
 * Shows a bottom sheet with dealer details drawn from the activity-scoped
 * ServiceSchedulerViewModel, plus a title and subtitle chosen by a navigation argument. After the
 * view exists, onViewCreated runs each setup step in turn. Each step looks up its own view and
 * returns quietly if the view is missing. The phone and website text is set raw, then reformatted
 * with ViewUtils.applyTextArray when a value exists; phone numbers are then made into tel: links,
 * and the close button pops the back stack.
 */
package com.zaldetra.global.myuconnect.fragment.servicescheduler

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.reminder.viewmodel.ServiceSchedulerViewModel
import app.util.TextHelper
import app.util.ViewUtils
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.view.LocalizedTextView

class ServiceSchedulerInfoFragment : ProgressBottomSheetFragment() {
    /**
     * Scoped to the activity, so dealer data stored by other fragments of the same activity is
     * what this sheet shows.
     */
    val viewModel: ServiceSchedulerViewModel
        by activityViewModels<ServiceSchedulerViewModel>()
    val args: ServiceSchedulerInfoFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_service_scheduler_info, container, false)
    }

    /**
     * The setup calls come after super and rely on the inflated view, since each one reads views
     * through the fragment's view property.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPendingText()
        setupDealerInfo()
        setupDealerNumber()
        setupDealerWebsite()
        setupCloseButton()
    }

    @SuppressLint("SetTextI18n")
    fun setupPendingText() {
        // True selects the SSR_125 and SSR_126 texts; false selects SSR_58 and SSR_57.
        if (args.isFromReviewAndConfirmFragment) {
            view?.findViewById<LocalizedTextView>(R.id.title_textView)
                ?.text = TextHelper.localize("SSR_125")
            view?.findViewById<LocalizedTextView>(R.id.subtitle_textView)
                ?.text = TextHelper.localize("SSR_126")
        } else {
            view?.findViewById<LocalizedTextView>(R.id.title_textView)
                ?.text = TextHelper.localize("SSR_58")
            view?.findViewById<LocalizedTextView>(R.id.subtitle_textView)
                ?.text = TextHelper.localize("SSR_57")
        }
    }

    fun setupDealerInfo() {
        val dealerInfo = view?.findViewById<TextView>(R.id.dealerInfo_textView) ?: return
        dealerInfo.text = viewModel.dealerInfo
    }

    fun setupDealerNumber() {
        val number = view?.findViewById<TextView>(R.id.dealerNumber_textView) ?: return
        // The raw number is shown first, so the view still shows a value even if no formatting
        // follows; a null number leaves the view empty.
        number.text = viewModel.phoneNumber
        viewModel.phoneNumber?.let {
            ViewUtils.applyTextArray(
                number,
                resources.getTextArray(R.array.V_SM_019),
                it
            )
        }
        // Runs after formatting so links are found in the final text; it also runs when there is
        // no number and then finds nothing.
        Linkify
            .addLinks(
                number,
                Patterns.PHONE,
                "tel:",
                Linkify.sPhoneNumberMatchFilter,
                Linkify.sPhoneNumberTransformFilter
            )
    }

    fun setupDealerWebsite() {
        val website = view?.findViewById<TextView>(R.id.dealerWebsite_textView) ?: return
        // Same pattern as the phone number, using the V_SM_020 array, but no links are added to
        // the website text.
        website.text = viewModel.website
        viewModel.website?.let {
            ViewUtils.applyTextArray(
                website,
                resources.getTextArray(R.array.V_SM_020),
                it
            )
        }
    }

    fun setupCloseButton() {
        view?.findViewById<View>(R.id.close_button)?.setOnClickListener {
            // Popping the back stack dismisses this sheet and returns to the previous destination.
            findNavController().popBackStack()
        }
    }
}
