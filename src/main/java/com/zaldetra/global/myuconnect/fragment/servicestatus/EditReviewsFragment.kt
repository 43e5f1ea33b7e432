/*
 * Shows a bottom sheet where the user picks a reject reason and edits which estimate items are
 * added or rejected, then submits the update. The view model comes from the host activity, so the
 * loaded data, the selected reason and the item list are shared with other fragments of that
 * activity and outlive this sheet. onViewCreated starts the load and wires the reason dropdown and
 * the item list to the view model's LiveData. It then subscribes to the error-banner, dismiss and
 * loading signals. User actions only call view-model methods, and the resulting state comes back
 * through those observers.
 */
package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import app.map.cluster.DialogUtils
import app.alerts.util.LiveDataObserver
import app.zaltetor.ui.ProgressBottomSheetFragment
import app.navigation.servicestatus.ReviewEstimateAdapter
import app.navigation.servicestatus.ServiceStatusItem
import app.util.TextHelper
import app.util.ViewUtils
import app.vehicle.viewmodel.ServiceStatusViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.databinding.FragmentEditReviewsBinding
import com.zaldetra.global.myuconnect.fragment.BannerType
import com.zaldetra.global.myuconnect.model.servicestatus.RejectReason
import com.obdavia.obfuscatorplugin.obfuscators.string_encryption.StringDecryptor

class EditReviewsFragment : ProgressBottomSheetFragment() {
    val viewModel: ServiceStatusViewModel by activityViewModels()
    lateinit var binding: FragmentEditReviewsBinding

    /**
     * ReviewEstimateAdapter gets this lambda and passes each row toggle straight to the view
     * model, which owns the list that returns through addedRejectedItems.
     */
    val reviewEstimateAddedClickListener = { item: ServiceStatusItem, isAdded: Boolean ->
        viewModel.onReviewEstimateAdded(
            item,
            isAdded
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated without being attached to its parent. Its binding expressions get
        // the view lifecycle, the shared view model and this fragment as variables.
        binding = FragmentEditReviewsBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EditReviewsFragment.viewModel
            fragment = this@EditReviewsFragment
        }

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadData()
        setupLoading()

        // =============== REASONS DROP DOWN ======================
        val reasons = ArrayAdapter(
            requireContext(),
            R.layout.simple_list_item_1,
            RejectReason.values().map {
                it.rejectReason
            }
        )


        binding.rejectDropdownValue.apply {
            // Shows the current reason, or the localized placeholder when none is chosen. Passing
            // false stops the dropdown's filtering from running on this text.
            setText(
                viewModel.selectedRejectReason.value?.rejectReason ?: TextHelper.localize("SS_164"),
                false
            )
            setAdapter(reasons)
            onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    viewModel.selectRejectReason(position)
                }
        }
        // A null value means no reason is chosen, so the field gets the light placeholder style
        // and the title is hidden. Any selection switches to the dark style and shows the title.
        viewModel.selectedRejectReason.observe(viewLifecycleOwner) {
            ViewUtils.applyTextStyle(
                binding.rejectDropdownValue,
                if (it == null) "16_Med_Center_LightGrey3" else "Generic_H3_Android_dark"
            )
            ViewUtils.setVisible(
                binding.rejectDropdownTitle,
                it != null
            )
        }


        // ================== REJECTED ITEMS RV ========================
        val rvAdapter = ReviewEstimateAdapter(
            reviewEstimateAddedClickListener
        )

        binding.addedRejectedRv.run {
            adapter = rvAdapter
        }

        // Each emission replaces the rows shown in the list.
        viewModel.addedRejectedItems.observe(viewLifecycleOwner) {
            rvAdapter.submitList(it)
        }

        setupEvents()

    }

    fun onDismissedClicked() {
        viewModel.onDismiss()
        dismiss()
    }

    fun onUpdateButtonClick() {
        // Submitting does not close the sheet. It closes only when dismissEvent fires or when
        // onDismissedClicked runs.
        viewModel.submitUpdate(true)
    }

    fun setupEvents() {

        // The banner is shown through the child fragment manager and anchored to the sheet's root
        // container through viewId.
        LiveDataObserver.observe(viewModel.errorBannerEvent, viewLifecycleOwner) {
            DialogUtils.showBanner(
                childFragmentManager,
                BannerType.ERROR,
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                TextHelper.localize(StringDecryptor.decrypt("", "")),
                viewId = R.id.edt_reviews_root_container
            )
        }

        LiveDataObserver.observe(viewModel.dismissEvent, viewLifecycleOwner) {
            this.dismiss()
        }

    }

    fun setupLoading() {
        // Links the shared loadingState to the base sheet's progress indicator.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                hideProgress()
            } else {
                showProgress()
            }
        }
    }

}
