package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.alerts.util.observeEvent
import app.map.cluster.DialogUtils
import app.servicehistory.ui.ServiceDirections
import app.servicescheduler.history.ServiceHistoryViewModel
import app.util.TextHelper
import app.util.setVisible
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.fragment.BannerType
import java.util.Date

/**
 * A record of the service history: its date, mileage, dealer, services, cost, provider and reference. A record
 * the owner entered (not a dealer's) can be edited or deleted; once the backend answers, the history is reloaded.
 */
class SAMHistoryRecordDetailsFragment : BaseFragment() {

    private val viewModel by activityViewModels<ServiceHistoryViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sam_history_record_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = historyRecordOf(arguments) ?: return
        view.findViewById<TextView>(R.id.record_date_text_view).text = viewModel.dateFormat.format(Date(item.date))
        view.findViewById<TextView>(R.id.record_mileage_text_view).text = item.odometer.orEmpty()
        view.findViewById<TextView>(R.id.record_dealer_text_view).text = item.dealer.orEmpty()
        view.findViewById<TextView>(R.id.record_services_text_view).text =
            viewModel.selectItemsByIds(item.services)?.joinToString("\n") { it.name.orEmpty() } ?: item.services.orEmpty()
        view.findViewById<TextView>(R.id.record_cost_text_view).text = item.cost.orEmpty()
        view.findViewById<TextView>(R.id.record_provider_text_view).text = item.provider.orEmpty()
        view.findViewById<TextView>(R.id.record_reference_text_view).text = item.reference.orEmpty()

        val editButton = view.findViewById<View>(R.id.record_edit_button)
        val deleteButton = view.findViewById<View>(R.id.record_delete_button)
        editButton.setVisible(!item.fcaService)
        deleteButton.setVisible(!item.fcaService)
        editButton.setOnClickListener { findNavController().navigate(ServiceDirections.addHistoryRecord(item)) }
        deleteButton.setOnClickListener {
            viewModel.setRemarks(item.remarks)
            viewModel.deleteHistoryItem()
        }

        viewModel.saving.observe(viewLifecycleOwner) { if (it) showProgress() else hideProgress() }
        viewModel.error.observeEvent(viewLifecycleOwner) { findNavController().popBackStack() }
        viewModel.failure.observeEvent(viewLifecycleOwner) { showError() }
        viewModel.message.observeEvent(viewLifecycleOwner) { showError(it) }
    }

    private fun showError(key: String? = null) {
        DialogUtils.showBanner(requireActivity().supportFragmentManager, BannerType.ERROR, TextHelper.localize(key), null)
    }
}
