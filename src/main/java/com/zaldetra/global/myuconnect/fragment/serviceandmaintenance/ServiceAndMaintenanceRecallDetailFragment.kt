package com.zaldetra.global.myuconnect.fragment.serviceandmaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.servicescheduler.history.ServiceDetailViewModel
import app.util.setVisible
import app.zaltetor.ui.BaseFragment
import com.fca.myconnect.alfaromeo.iap.R
import java.text.DateFormat
import java.util.Date

/**
 * The details of the vehicle's recall campaigns (service and maintenance, openRecallDetails): for each campaign
 * its description, status and start date; a line says when there is none.
 */
class ServiceAndMaintenanceRecallDetailFragment : BaseFragment() {

    private val viewModel by activityViewModels<ServiceDetailViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_and_maintenance_recall_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val campaigns = view.findViewById<LinearLayout>(R.id.recall_campaigns_layout)
        val none = view.findViewById<View>(R.id.recall_none_text_view)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        viewModel.recalls.observe(viewLifecycleOwner) { recalls ->
            campaigns.removeAllViews()
            val details = recalls?.recallDetails.orEmpty()
            none.setVisible(details.isEmpty())
            details.forEach { recall ->
                val row = layoutInflater.inflate(R.layout.item_recall_campaign_detail, campaigns, false)
                row.findViewById<TextView>(R.id.recall_description_text_view).text = recall.campaignDescription.orEmpty()
                row.findViewById<TextView>(R.id.recall_status_text_view).text = recall.campaignStatus.orEmpty()
                row.findViewById<TextView>(R.id.recall_date_text_view).text =
                    recall.campaignStartTime.takeIf { it > 0 }?.let { dateFormat.format(Date(it)) }.orEmpty()
                campaigns.addView(row)
            }
        }
        viewModel.refreshRecalls()
    }
}
