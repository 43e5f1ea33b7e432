package com.zaldetra.global.myuconnect.fragment.drivingReports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.api.TripGroupPagingSource
import app.tripreport.ui.DrivingReportNavDirections
import app.ui.adapter.TripReportAdapter3
import app.vehicle.viewmodel.UserSelectionViewModel
import app.zaltetor.ui.BaseFragment
import com.zaldetra.global.myuconnect.application.FcaApplication
import com.zaldetra.global.myuconnect.databinding.FragmentTripReportSubsetListBinding
import com.zaldetra.global.myuconnect.model.SoldRegion
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The trips of a period of the trip report (its bounds and title in [TripReportSubsetListFragmentArgs]),
 * or all the trips when opened without them: a day a row, paged from the backend; a trip opens its map.
 */
class TripReportSubsetListFragment : BaseFragment(), TripReportAdapter3.TripReportClickListener {

    private lateinit var binding: FragmentTripReportSubsetListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTripReportSubsetListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = runCatching { TripReportSubsetListFragmentArgs.fromBundle(requireArguments()) }.getOrNull()
        val since = args?.startTime ?: 0L
        val till = args?.endTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
        binding.tripSubsetTitle.text = args?.title.orEmpty()
        binding.tripSubsetBack.setOnClickListener { navigateBack() }

        val vehicle = sessionHandler().selectedVehicle()
        val soldRegion = SoldRegion.values().firstOrNull { it.name.equals(vehicle.market, ignoreCase = true) }
        val adapter = TripReportAdapter3(requireContext(), this, soldRegion, null, false)
        binding.tripSubsetList.layoutManager = LinearLayoutManager(requireContext())
        binding.tripSubsetList.adapter = adapter

        val vin = vehicle.vin.orEmpty()
        val profileId = UserSelectionViewModel.selectedProfile().orEmpty()
        val pager = Pager(PagingConfig(pageSize = PAGE_SIZE)) {
            TripGroupPagingSource(FcaApplication.vehicleRepository(), vin, profileId, args == null, since, till)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            pager.flow.collectLatest { adapter.submitData(it) }
        }
    }

    override fun onItemClick(tripId: String) {
        findNavController().navigate(DrivingReportNavDirections.toTripReportSummaryMap(tripId))
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
