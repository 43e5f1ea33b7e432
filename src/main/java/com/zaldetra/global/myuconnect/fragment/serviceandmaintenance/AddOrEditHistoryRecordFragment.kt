package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.alerts.util.observeEvent
import app.map.cluster.DialogUtils
import app.servicescheduler.history.ServiceHistoryViewModel
import app.util.TextHelper
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType

/**
 * Adds a record to the service history, or edits one the owner entered (the record of the arguments): the
 * mileage, the dealer, the services done (the backend's categories), and optionally the cost, provider and
 * reference. Save is enabled once mileage, dealer and a service are given; once the backend answers, the
 * history is reloaded and the screen closes.
 */
class AddOrEditHistoryRecordFragment : BaseFragment() {

    private val viewModel by activityViewModels<ServiceHistoryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_or_edit_history_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = historyRecordOf(arguments)
        if (savedInstanceState == null) {
            viewModel.setMileage(item?.odometer?.toIntOrNull())
            viewModel.setDealer(item?.dealer)
            viewModel.setSelectedItems(viewModel.selectItemsByIds(item?.services)?.toSet())
            viewModel.setRemarks(item?.remarks)
            viewModel.setCost(item?.cost)
            viewModel.setProvider(item?.provider)
            viewModel.setReference(item?.reference)
        }
        field(view, R.id.record_mileage_edit_text, item?.odometer) { viewModel.setMileage(it.toIntOrNull()) }
        field(view, R.id.record_dealer_edit_text, item?.dealer) { viewModel.setDealer(it) }
        field(view, R.id.record_cost_edit_text, item?.cost) { viewModel.setCost(it) }
        field(view, R.id.record_provider_edit_text, item?.provider) { viewModel.setProvider(it) }
        field(view, R.id.record_reference_edit_text, item?.reference) { viewModel.setReference(it) }

        val services = view.findViewById<LinearLayout>(R.id.record_services_layout)
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            services.removeAllViews()
            categories.orEmpty().forEach { category ->
                services.addView(CheckBox(requireContext()).apply {
                    text = TextHelper.localize(category.name)
                    isChecked = viewModel.selectedItems.value?.contains(category) == true
                    setOnCheckedChangeListener { _, checked ->
                        val selected = viewModel.selectedItems.value.orEmpty()
                        viewModel.setSelectedItems(if (checked) selected + category else selected - category)
                    }
                })
            }
        }

        val saveButton = view.findViewById<View>(R.id.record_save_button)
        viewModel.canSave.observe(viewLifecycleOwner) { saveButton.isEnabled = it }
        saveButton.setOnClickListener { viewModel.saveHistoryItem(duplicate = item == null) }

        viewModel.saving.observe(viewLifecycleOwner) { if (it) showProgress() else hideProgress() }
        viewModel.error.observeEvent(viewLifecycleOwner) { findNavController().popBackStack(R.id.serviceAndMaintenanceFragment, false) }
        viewModel.failure.observeEvent(viewLifecycleOwner) { showError() }
        viewModel.message.observeEvent(viewLifecycleOwner) { showError(it) }
    }

    private fun field(view: View, id: Int, value: String?, onChange: (String) -> Unit) {
        view.findViewById<EditText>(id).apply {
            setText(value)
            doAfterTextChanged { onChange(it?.toString().orEmpty()) }
        }
    }

    private fun showError(key: String? = null) {
        DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.ERROR, TextHelper.localize(key), null)
    }
}
