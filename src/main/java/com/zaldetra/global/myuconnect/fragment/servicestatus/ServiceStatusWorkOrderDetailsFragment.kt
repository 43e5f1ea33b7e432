package com.zaldetra.global.myuconnect.fragment.servicestatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.enrollment.navigation.AccountBaseFragment
import app.navigation.servicestatus.OriginalServiceViewHolder
import app.navigation.servicestatus.ServiceStatusClickAdapter
import app.navigation.servicestatus.item_inflater
import app.util.setVisible
import app.vehicle.viewmodel.ServiceStatusViewModel
import com.fca.myconnect.alfaromeo.iap.R
import com.zaldetra.global.myuconnect.model.servicestatus.OriginalServiceAdapterItem

/**
 * The work order of the service visit: the services the owner booked, with their cost; a service opens its
 * details (photos and comments). A line says when the work order holds none.
 */
class ServiceStatusWorkOrderDetailsFragment : AccountBaseFragment() {

    private val viewModel: ServiceStatusViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_service_status_work_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ServiceStatusClickAdapter(OriginalServiceViewHolder.getItemCallback(), item_inflater) { row ->
            (row.tag as? OriginalServiceAdapterItem)?.let {
                navController().navigate(R.id.openServiceStatusWorkOderItemDetailsFragment, ServiceStatusWorkOderItemDetailsFragmentArgs(it).toBundle())
            }
        }
        view.findViewById<RecyclerView>(R.id.work_order_services_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val none = view.findViewById<TextView>(R.id.work_order_none_text_view)
        viewModel.vehicleDetails.observe(viewLifecycleOwner) { details ->
            val services = details?.originalServices.orEmpty().map { OriginalServiceAdapterItem(details?.currency, it) }
            none.setVisible(services.isEmpty())
            adapter.submitList(services)
        }
    }
}
