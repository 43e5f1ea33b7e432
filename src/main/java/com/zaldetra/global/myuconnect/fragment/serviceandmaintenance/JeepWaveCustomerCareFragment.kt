/*
 * Shows a loyalty program's service plan screen. The header image and the activity's title follow
 * the observed loyalty case, and each option detail from the navigation argument's contracts
 * becomes one row in a list. Each row shows formatted start and expiry dates, the selected
 * vehicle's name, a plan number when there are several rows, and rows of icons for used and
 * remaining oil changes and tire rotations. A schedule-service button launches the service
 * scheduler with the shared dealer response. A call button, shown only when a customer care URL is
 * present, opens that URL.
 */
package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.underline
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alerts.util.scaleToPixelsCeil
import app.zaltetor.ui.BaseFragment
import app.locale2.LocaleUtils
import app.map.cluster.DialogUtils
import app.notification.list.registerServiceSchedulerLauncher
import app.util.TextHelper
import app.util.ViewUtils
import app.util.inStyle
import app.util.getDrawable
import app.vehicle.viewmodel.JeepWaveInfoViewModel
import app.vehicle.viewmodel.MarketplaceViewModel
import app.servicescheduler.history.ServiceDetailViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.activity.ServiceSchedulerActivity.StartArgs
import com.zaldetra.global.myuconnect.model.MarketplaceModel
import com.zaldetra.global.myuconnect.model.jeepwave.OptionDetail
import com.zaldetra.global.myuconnect.utils.LinkType
import com.zaldetra.global.myuconnect.utils.TrackedClickType
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.zaldetra.global.myuconnect.view.LocalizedTextView
import com.zaldetra.global.myuconnect.viewmodel.LoyaltyProgramCase
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor
import java.text.SimpleDateFormat

/**
 * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
 * registered again each time the view is recreated.
 */
class JeepWaveCustomerCareFragment : BaseFragment() {

    private val args by navArgs<JeepWaveCustomerCareFragmentArgs>()
    /**
     * The view models are activity-scoped, so loyalty case, dealer and marketplace state are
     * shared with other fragments hosted by the same activity.
     */
    private val jeepWaveViewModel by activityViewModels<JeepWaveInfoViewModel>()
    private val dealerViewModel by activityViewModels<ServiceDetailViewModel>()
    val mViewModel by activityViewModels<MarketplaceViewModel>()
    /**
     * Registered as a property initializer, during fragment construction, because an activity
     * result launcher must be registered before the fragment is created.
     */
    private val serviceSchedulerLauncher = registerServiceSchedulerLauncher()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_jeepwave_customer_care, container, false)
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the two known loyalty cases change the card image and the title; any other value
        // leaves both as they were. The title lookup relies on the hosting activity's layout
        // having a header view that contains a title view.
        jeepWaveViewModel.loyaltyCase.observe(viewLifecycleOwner) {
            when (it) {
                LoyaltyProgramCase.JEEP_WAVE -> {
                    view.findViewById<AppCompatImageView>(R.id.loyalty_program_card_img).setImageResource(R.drawable.ic_jeep_wave_header_white)
                    requireActivity().findViewById<ConstraintLayout>(R.id.header)
                        .findViewById<LocalizedTextView>(R.id.title)
                        .text = TextHelper.localize("")
                }

                LoyaltyProgramCase.WAGONEER_CLIENT_SERVICES -> {
                    view.findViewById<AppCompatImageView>(R.id.loyalty_program_card_img).setImageResource(R.drawable.ic_wagoneer_client_services_header_white)
                    requireActivity().findViewById<ConstraintLayout>(R.id.header)
                        .findViewById<LocalizedTextView>(R.id.title)
                        .text = TextHelper.localize("")
                }

                else -> {}
            }

        }
        val adapter = PlanAdapter()
        view.findViewById<RecyclerView>(R.id.jeepwave_items_recycler_view).adapter = adapter

        // Flattens the option details of all contracts, in contract order, into one list.
        // Contracts whose details are null or empty add nothing, and a missing info object or
        // contract list yields an empty list. For example, contracts holding 2, 0 and 1 details
        // give three rows.
        val detailList = args.jeepWaveInfo?.contracts?.let { contracts ->
            val details = mutableListOf<OptionDetail>()
            contracts.forEach { contract ->
                if (!contract.optionDetails.isNullOrEmpty()) {
                    details.addAll(contract.optionDetails)
                }
            }
            details
        } ?: mutableListOf()
        adapter.submitList(detailList)

        setupButtons()
    }

    private fun setupButtons() {
        val scheduleServiceBtn = requireView().findViewById<LocalizedButton>(R.id.jeep_wave_schedule_service_btn)
        scheduleServiceBtn?.apply {
            ViewUtils.applyTextArray(this, resources.getTextArray(R.array.V_MKT_010))
            setOnClickListener {
                // The dealer response is read at click time; if it has not been loaded yet, the
                // click does nothing.
                dealerViewModel.dealerResponse().value?.let {
                    serviceSchedulerLauncher.launch(StartArgs(it, true))
                }
            }
        }
        // The button's enabled state follows every emission of the scheduler-enabled flag.
        dealerViewModel.schedulerEnabled().observe(viewLifecycleOwner) {
            scheduleServiceBtn?.let { btn ->
                ViewUtils.setEnabled(btn, it)
            }
        }
        handleCallCustomerCare()
    }

    private fun handleCallCustomerCare() {
        // Each emitted URL hides or shows the button and replaces its click listener, so a click
        // always opens the most recent URL. A null or blank URL hides the button.
        jeepWaveViewModel.customerCareUrl()
            .observe(viewLifecycleOwner) { url ->
                val callCustomerCareBtn = requireView().findViewById<ConstraintLayout>(R.id.call_help_button)
                ViewUtils.setGone(callCustomerCareBtn, url.isNullOrBlank())
                ViewUtils.applyTextArray(callCustomerCareBtn, callCustomerCareBtn.resources.getTextArray(R.array.V_MKT_008))
                callCustomerCareBtn.setOnClickListener {
                    // The click is tracked before the view intent is started.
                    baseActivity.trackClickEvent(TrackedClickType.GENERIC_CLICK, "jeep-wave:click-to-call", linkType = LinkType.CTA)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
    }

    inner class PlanAdapter : ListAdapter<OptionDetail, PlanViewHolder>(DIFF_CALLBACK_JEEPWAVE) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
            return PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.jeep_wave_item_plan, parent, false))
        }

        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            holder.bind(getItem(position), itemCount)
        }

        /**
         * The last row gets view type 1 and the others 0, so RecyclerView keeps the last row's
         * holder in a separate recycling pool from the others. Both types inflate the same layout.
         */
        override fun getItemViewType(position: Int) = if (position == itemCount - 1) 1 else 0
    }

    inner class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var startDateText: LocalizedTextView = itemView.findViewById(R.id.start_date_number)
        var expiryDateText: LocalizedTextView = itemView.findViewById(R.id.expiry_date_number)
        var jeepNameText: LocalizedTextView = itemView.findViewById(R.id.jeep_name)
        var planText: LocalizedTextView = itemView.findViewById(R.id.plan_text)
        var separatorView: View = itemView.findViewById(R.id.row_info_separator)
        var oilImagesLayout: LinearLayout = itemView.findViewById(R.id.oil_images_layout)
        var tiresImagesLayout: LinearLayout = itemView.findViewById(R.id.tires_images_layout)
        var learnMoreText: LocalizedTextView = itemView.findViewById(R.id.learn_more_text)

        @SuppressLint("")
        fun bind(optionDetail: OptionDetail?, itemCount: Int) {
            startDateText.text = setupDate(optionDetail?.optionStartDate)
            expiryDateText.text = setupDate(optionDetail?.optionExpiryDate)
            // The selected vehicle is read from the session at bind time: year, then the
            // normalized sub-make or make, then the normalized model description.
            jeepNameText.text = "${sessionHandler().selectedVehicle().year} ${DialogUtils.normalizeUpperCase(sessionHandler().selectedVehicle().subMakeOrMake)} ${DialogUtils.normalizeUpperCase(sessionHandler().selectedVehicle().modelDescription)}"
            // Builds an underlined, styled, localized span and wraps it as an immutable
            // SpannedString. Clicking it opens the marketplace page for the current loyalty case.
            val learnMore = SpannableStringBuilder().underline {
                inStyle(StringDecryptor.decrypt("", "")) {
                    append(TextHelper.localize(StringDecryptor.decrypt("", "")))
                }
            }
            learnMoreText.text = SpannedString(learnMore)
            ViewUtils.applyTextArray(learnMoreText, resources.getTextArray(R.array.V_MKT_009))
            learnMoreText.setOnClickListener {
                openMarketplace()
            }

            // With three rows, the row at adapter position 0 is labelled with suffix 1 and the row
            // at position 2 with suffix 3. The last of several rows hides its separator.
            if (itemCount > 1) {
                ViewUtils.show(planText)
                planText.text = "${TextHelper.localize(StringDecryptor.decrypt("", ""))} ${adapterPosition + 1}"
                ViewUtils.show(separatorView)
            }

            if (itemCount > 1 && adapterPosition == itemCount - 1) {
                ViewUtils.hide(separatorView)
            }

            // Counts are truncated to Int. If either value of a pair is null, that icon row stays
            // empty.
            val oil = Pair(optionDetail?.totalOilChanges?.toInt(), optionDetail?.remainingOilChanges?.toInt())
            val tires = Pair(optionDetail?.totalTireRotation?.toInt(), optionDetail?.remainingTireRotation?.toInt())

            // Old icons are removed first so a recycled holder does not pile up icons from earlier
            // binds.
            oilImagesLayout.removeAllViews()
            if (oil.first != null && oil.second != null) {
                // One icon per total change. Positions up to the remaining count are filled, and
                // the rest are empty. For example, total 4 and remaining 1 gives one filled icon
                // and three empty ones. A total of 0 or less gives an empty range and no icons.
                for (i in 1..oil.first!!) {
                    val image = ImageView(context)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = 10.scaleToPixelsCeil()
                    image.layoutParams = params
                    val oilImageId = if (i <= oil.second!!) R.drawable.ic_oil_deepgray else R.drawable.ic_oil_empty
                    image.setImageDrawable(getDrawable(requireContext(), oilImageId))
                    oilImagesLayout.addView(image)
                }
            }

            tiresImagesLayout.removeAllViews()
            if (tires.first != null && tires.second != null) {
                // Same rule for tire rotations: with total 3 and remaining 2, icons 1 and 2 are
                // black and icon 3 is grey.
                for (i in 1..tires.first!!) {
                    val image = ImageView(context)
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.leftMargin = 10.scaleToPixelsCeil()
                    image.layoutParams = params
                    val tiresImageId = if (i <= tires.second!!) R.drawable.ic_black_tire else R.drawable.ic_grey_tire
                    image.setImageDrawable(getDrawable(requireContext(), tiresImageId))
                    tiresImagesLayout.addView(image)
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun setupDate(date: Number?): String? {
        return if (date != null) {
            SimpleDateFormat(DateFormat.getBestDateTimePattern(LocaleUtils.resolveLocale("alfaromeo"), "MM-dd-yyyy"), LocaleUtils.resolveLocale("alfaromeo")).format(date)
        } else {
            null
        }
    }

    private fun openMarketplace() {
        // The partner page is picked from the loyalty case's value at click time; a null or other
        // case opens nothing.
        when (jeepWaveViewModel.loyaltyCase.value) {
            LoyaltyProgramCase.JEEP_WAVE -> baseActivity.openMarketplaceDetailsPage(MarketplaceModel.Partner.JEEPWAVE.id)
            LoyaltyProgramCase.WAGONEER_CLIENT_SERVICES -> baseActivity.openMarketplaceDetailsPage(MarketplaceModel.Partner.WAGONEER_CLIENT_SERVICES.id)
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Items are matched by equality, and every matched pair is reported as having unchanged
         * contents, so a matched item is never rebound for a content change.
         */
        private val DIFF_CALLBACK_JEEPWAVE = object : DiffUtil.ItemCallback<OptionDetail>() {
            override fun areItemsTheSame(oldItem: OptionDetail, newItem: OptionDetail): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OptionDetail, newItem: OptionDetail): Boolean {
                return true
            }
        }
    }
}
