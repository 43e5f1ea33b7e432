/*
 * Shows a service estimate for review and lets the user mark items as added or rejected, accept
 * the terms, pick a reject reason and approve. The view binding is created in onCreateView and
 * must exist before onViewCreated wires anything, and every observer uses viewLifecycleOwner so
 * updates stop with the view. All state lives in the activity-scoped ServiceStatusViewModel. The
 * fragment forwards clicks and checks to it and mirrors its LiveData back into the views. One-shot
 * events from the view model raise banners or navigate to the success screen.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.ui.adapter.ServiceListAdapter
import app.map.cluster.DialogUtils
import app.enrollment.navigation.AccountBaseFragment
import app.navigation.servicestatus.ServiceStatusItem
import app.navigation.servicestatus.MpiServiceDirections
import app.navigation.servicestatus.ReviewEstimateAdapter
import app.navigation.servicestatus.bind
import app.navigation.servicestatus.bindLinkText
import app.navigation.servicestatus.tintExpandIcon
import app.alerts.util.LiveDataObserver
import app.util.TextHelper
import app.util.setVisible
import app.util.setLocalizedText
import app.util.applyTextStyle
import app.vehicle.viewmodel.EstimateState
import app.vehicle.viewmodel.ServiceStatusViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentReviewEstimateBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.servicestatus.MpiService
import com.zaldetra.global.myuconnect.model.servicestatus.RejectReason
import com.zaldetra.global.myuconnect.view.LocalizedButton
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class ReviewEstimateFragment : AccountBaseFragment() {

    lateinit var binding: FragmentReviewEstimateBinding

    /**
     * activityViewModels returns the instance owned by the host activity, so any other fragment of
     * that activity asking the same way sees the same selections and state.
     */
    val viewModel: ServiceStatusViewModel by activityViewModels()

    /**
     * Given to ReviewEstimateAdapter as its icon handler: the tapped item and its new checked
     * state go straight to the view model, which owns the added/rejected lists.
     */
    val reviewEstimateAddedClickListener = { driveData: ServiceStatusItem, isChecked: Boolean ->
        viewModel.onReviewEstimateAdded(driveData, isChecked)
    }

    val reviewEstimateInfoClickListener = { mpiService: MpiService ->
        navController().navigate(MpiServiceDirections.mpiServiceDetails(mpiService))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the root itself. The
        // layout also gets this fragment and the view model, so binding expressions can call
        // methods such as onEditClicked and refresh with the view's lifecycle.
        binding = FragmentReviewEstimateBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These helpers read binding and viewLifecycleOwner, so they can only run here, after
        // onCreateView has returned.
        setupEvents()
        setupRecyclerViews()
        setupLoading()

        binding.termsAndConditionsLearnMoreTextView.apply {
            setLocalizedText(
                TextHelper.localize("SS_174"),
                "Generic_H8_Android_link"
            )
            setOnClickListener {
                navController().navigate(MpiServiceDirections.serviceDealershipTerms())
            }
        }

        binding.termsAndConditionsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setTermsAccepted(isChecked)
        }

        // Enablement and style change together, so a disabled button also looks disabled.
        viewModel.approveEnabled.observe(viewLifecycleOwner) {
            binding.continueApproveButton.isEnabled = it
            binding.continueApproveButton.setStyle(
                if (it) LocalizedButton.Style.BLACK else LocalizedButton.Style.DISABLED_DARK)
        }

        // Reports a destination id for each state: Pending gives the review screen's id, Approved
        // with isApproved true gives -3 and with false gives -2.
        viewModel.estimateState.observe(viewLifecycleOwner) { state ->
            destinationListener()?.onDestinationIdChanged(
                when (state) {
                    is EstimateState.Pending -> R.id.reviewEstimateFragment
                    is EstimateState.Approved -> when (state.isApproved) {
                        true -> -3
                        false -> -2
                    }
                }
            )
            // The bottom views and dealer card show only for an approved estimate. In that case
            // the container background is removed; any other state paints it white.
            binding.bottomContainerViews.setVisible(state is EstimateState.Approved && state.isApproved)
            if (state is EstimateState.Approved && state.isApproved) {
                binding.reviewBottomContainer.background = null
            } else {
                binding.reviewBottomContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.reviewBottomContainer.context,
                        com.lantera.amimobilemodule.R.color.white
                    )
                )
            }
            binding.preferredDealerView.root.setVisible(state is EstimateState.Approved && state.isApproved)
        }

        // The dealer may be null. The name then falls back to an empty string, while the null
        // phone is passed on to bindLinkText as is.
        viewModel.vehicleDetails.observe(viewLifecycleOwner) { dealer ->
            binding.preferredDealerView.advisorPhoneTextView.bindLinkText(
                dealer?.dealerPhone,
                this@ReviewEstimateFragment
            )
            binding.preferredDealerView.advisorNameTextView.text = dealer?.dealerName.orEmpty()
        }

        // A null list is skipped, so the widget keeps whatever it last showed.
        viewModel.inspectedItems.observe(viewLifecycleOwner) { items ->
            items?.let {
                binding.inspectedItemsExpandableWidgetView.bind(
                    title = "SS_41",
                    ps = items,
                    showNames = true
                )
                binding.inspectedItemsExpandableWidgetView.tintExpandIcon()
            }
        }

        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed. Being
        // enabled, it takes over every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackNavigation()
                }
            }
        )

        // Entries follow RejectReason.values() order, so a clicked position is the index of that
        // reason in the enum array, and selectRejectReason receives it as that index.
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.simple_list_item_1,
            RejectReason.values().map { it.rejectReason })

        // Passing false sets the placeholder without filtering the adapter against it.
        binding.rejectDropdownValue.setText(TextHelper.localize("SS_164"), false)
        binding.rejectDropdownValue.setAdapter(adapter)
        binding.rejectDropdownValue.setOnItemClickListener { parent, view, position, id ->
            viewModel.selectRejectReason(position)
        }

        viewModel.rejectEnabled.observe(viewLifecycleOwner) {
            // When rejecting is not possible, the field text is greyed and its title hidden.
            binding.rejectDropdownValue.applyTextStyle(if (it) "Generic_H3_Android_dark" else "16_Med_Center_LightGrey3")
            binding.rejectDropdownTitle.setVisible(it)
        }
    }

    fun setupRecyclerViews() {
        // Each list has its own adapter, and each observer replaces that adapter's list whenever
        // the view model emits.
        val addedAdapter = ReviewEstimateAdapter(
            iconClickListener = reviewEstimateAddedClickListener,
            infoClickListener = reviewEstimateInfoClickListener
        )
        binding.addedRejectedRv.adapter = addedAdapter
        viewModel.addedRejectedItems.observe(viewLifecycleOwner) { addedAdapter.submitList(it) }

        val recommendedAdapter = ServiceListAdapter()
        binding.serviceListRecyclerView.adapter = recommendedAdapter
        viewModel.serviceItems.observe(viewLifecycleOwner) { recommendedAdapter.submitList(it) }
    }


    /**
     * Only a Pending state leaves the screen. Approved, or no value yet, calls cancelReview
     * instead, so back first undoes a started review.
     */
    fun handleBackNavigation() {
        with(viewModel.estimateState.value) {
            if (this is EstimateState.Pending) {
                navController().popBackStack()
            } else {
                viewModel.cancelReview()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun onEditClicked() {
        navController().navigate(MpiServiceDirections.editDialog())
    }

    fun setupEvents() {
        // Each event shows one banner: true gives an ALERT with one title and message pair, false
        // an ERROR with another.
        LiveDataObserver.observe(viewModel.statusBanner, viewLifecycleOwner) { isAnythingChanged: Boolean ->
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                if (isAnythingChanged) BannerType.ALERT else BannerType.ERROR,
                if (isAnythingChanged) TextHelper.localize(StringDecryptor.decrypt("", ""))
                else TextHelper.localize(StringDecryptor.decrypt("", "")),
                if (isAnythingChanged) TextHelper.localize(StringDecryptor.decrypt("", ""))
                else TextHelper.localize(StringDecryptor.decrypt("", "")),
            )
        }

        LiveDataObserver.observe(viewModel.errorBanner, viewLifecycleOwner) { _: Unit ->
            DialogUtils.showBanner(
                requireActivity().supportFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", ""))
            )
        }

        // areAllRejected is true unless the state is Approved with isApproved set; a null state
        // counts as all rejected.
        LiveDataObserver.observe(viewModel.nextStep, viewLifecycleOwner) { _: Unit ->
            val state = viewModel.estimateState.value
            navController().navigate(
                MpiServiceDirections.success(
                    areAllRejected = !((state is EstimateState.Approved) && state.isApproved)
                )
            )
        }
    }

    fun setupLoading() {
        // The progress indicator follows the view model's loading flag for as long as the view
        // exists.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) showProgress() else hideProgress()
        }
    }
}
